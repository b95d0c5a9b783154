package it.calvotix.app;

/**
 * Identificativi delle risorse dell'app.
 */
public final class R {

    private R() {}

    public static final class drawable {
        private drawable() {}
        public static int ic_launcher_background    = 0x7f040006;
        public static int ic_launcher_foreground    = 0x7f040007;
        public static int logo_calvotix          = 0x7f040009;
        public static int romolo_palmieri           = 0x7f040017;
        public static int ic_calvotix_foreground = 0x7f040008;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher       = 0x7f080000;
        public static int ic_launcher_round = 0x7f080001;
        public static int ic_calvotix    = 0x7f080002;
        public static int ic_calvotix_round = 0x7f080003;
    }

    public static final class string {
        private string() {}
        public static int app_name = 0x7f090003;
    }

    public static final class style {
        private style() {}
        public static int Theme_CalvoTix = 0x7f0a0009;
    }

    public static final class xml {
        private xml() {}
        public static int backup_rules          = 0x7f0c0000;
        public static int data_extraction_rules = 0x7f0c0001;
    }
}
