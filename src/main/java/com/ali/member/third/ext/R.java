package com.ali.member.third.ext;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0e003b;
    }

    public static final class style {
        private style() {}

        public static final int AppBaseTheme = 0x7f0f000c;

        public static final int AppTheme = 0x7f0f000d;
    }
}
