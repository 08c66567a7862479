package app.json.serializers

@G6.h_2
@R4.e_2
@Retention(AnnotationRetention.RUNTIME)
@Target()
@G6.t_2
public annotation class q_2
