package com.solritia.game.migusdk;

public final class R {
    public static final class drawable {
        public static final int ic_launcher = 2130837594;
    }

    public static final class string {
        public static final int app_name = 2131034112;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
    }
}
