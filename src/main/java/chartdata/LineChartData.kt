package chartdata

import com.github.mikephil.charting.data.LineData

/** The lines one statistics chart shows. */
class LineChartData(vararg series: LineSeries) : LineData(*series)
