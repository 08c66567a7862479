/*
 * Runs an optional beforeAction, then passes the holder's URL to onText. beforeAction runs even
 * when there is no URL. It returns Unit only when onText received a URL; with a null URL or a null
 * onText it returns null.
 */
package com.tm.rentedex.ad;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NotifyIfTextPresent implements Function0 {

    public final Function0 beforeAction;
    public final BannerSlide holder;
    public final Function1 onText;

    public NotifyIfTextPresent(Function0 function0, BannerSlide bannerSlide, Function1 function1) {
        this.beforeAction = function0;
        this.holder = bannerSlide;
        this.onText = function1;
    }

    @Override
    public final Object invoke() {
        Function0 beforeAction = this.beforeAction;
        if (beforeAction != null) {
            beforeAction.invoke();
        }
        String link = this.holder.getUrl();
        if (link != null) {
            Function1 onText = this.onText;
            if (onText != null) {
                onText.invoke(link);
                return Unit.INSTANCE;
            }
        }
        return null;
    }
}
