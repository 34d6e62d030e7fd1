package com.j256.ormlite;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher = 2131231143;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131492961;

        private layout() {
        }
    }

    public static final class menu {
        public static final int main = 2131558403;

        private menu() {
        }
    }

    public static final class id {
        public static final int action_settings = 2131296330;

        private id() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131689499;
        public static final int app_name = 2131689502;
        public static final int hello_world = 2131689664;
        public static final int library_android_database_sqlcipher_author = 2131689675;
        public static final int library_android_database_sqlcipher_authorWebsite = 2131689676;
        public static final int library_android_database_sqlcipher_isOpenSource = 2131689677;
        public static final int library_android_database_sqlcipher_libraryDescription = 2131689678;
        public static final int library_android_database_sqlcipher_libraryName = 2131689679;
        public static final int library_android_database_sqlcipher_libraryVersion = 2131689680;
        public static final int library_android_database_sqlcipher_libraryWebsite = 2131689681;
        public static final int library_android_database_sqlcipher_licenseLink = 2131689682;
        public static final int library_android_database_sqlcipher_repositoryLink = 2131689683;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131755015;
        public static final int AppTheme = 2131755016;

        private style() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165262;
        public static final int activity_vertical_margin = 2131165263;

        private dimen() {
        }
    }
}
