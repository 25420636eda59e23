package app.callback;

import lazy.LazyValue;
import app.calendar.util.CalendarUtilsKt;

public abstract class Defaults {
    public static final LazyValue defaultOptions;

    static {
        // The result of this call is not kept.
        CalendarUtilsKt.newUnsafeLazy(Keys.baseFactory);
        // This is assigned once in the static initializer, so every caller shares this LazyValue.
        defaultOptions = CalendarUtilsKt.newUnsafeLazy(Keys.defaultOptionsFactory);
    }
}
