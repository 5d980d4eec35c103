package de.misator.flashlightlite;

public final class R {
    public static final class anim {
        public static final int eys_animx=0x7f040000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int hintergrund=0x7f050001;
        public static final int schwarz=0x7f050000;
        public static final int textfarbe=0x7f050002;
    }
    public static final class drawable {
        public static final int android_s=0x7f020000;
        public static final int androidx=0x7f020001;
        public static final int back_s=0x7f020002;
        public static final int backx=0x7f020003;
        public static final int bat_01=0x7f020004;
        public static final int bat_02=0x7f020005;
        public static final int bat_03=0x7f020006;
        public static final int bat_04=0x7f020007;
        public static final int bat_05=0x7f020008;
        public static final int bat_06=0x7f020009;
        public static final int bat_07=0x7f02000a;
        public static final int bat_08=0x7f02000b;
        public static final int battery_00=0x7f02000c;
        public static final int battery_01=0x7f02000d;
        public static final int battery_02=0x7f02000e;
        public static final int battery_03=0x7f02000f;
        public static final int battery_04=0x7f020010;
        public static final int battery_05=0x7f020011;
        public static final int battery_06=0x7f020012;
        public static final int battery_07=0x7f020013;
        public static final int battery_08=0x7f020014;
        public static final int battery_09=0x7f020015;
        public static final int battery_10=0x7f020016;
        public static final int battery_11=0x7f020017;
        public static final int battery_12=0x7f020018;
        public static final int battery_13=0x7f020019;
        public static final int battery_14=0x7f02001a;
        public static final int battery_leer=0x7f02001b;
        public static final int black120=0x7f02001c;
        public static final int blackbig=0x7f02001d;
        public static final int blue_01=0x7f02001e;
        public static final int blue_02=0x7f02001f;
        public static final int blue_03=0x7f020020;
        public static final int blue_04=0x7f020021;
        public static final int blue_05=0x7f020022;
        public static final int bluecyclex=0x7f020023;
        public static final int brokenglass_s=0x7f020024;
        public static final int brokenglassx=0x7f020025;
        public static final int bullets_s=0x7f020026;
        public static final int bulletsx=0x7f020027;
        public static final int candle_s=0x7f020028;
        public static final int candlex=0x7f020029;
        public static final int carlamp=0x7f02002a;
        public static final int carlamp_s=0x7f02002b;
        public static final int dragon_s=0x7f02002c;
        public static final int dragonx=0x7f02002d;
        public static final int dummyslider=0x7f02002e;
        public static final int eyes2_s=0x7f02002f;
        public static final int eyes2x=0x7f020030;
        public static final int eyes_01x=0x7f020031;
        public static final int eyes_02x=0x7f020032;
        public static final int eyes_03x=0x7f020033;
        public static final int eyes_04x=0x7f020034;
        public static final int eyes_05x=0x7f020035;
        public static final int eyes_06x=0x7f020036;
        public static final int eyesx=0x7f020037;
        public static final int eyesx_s=0x7f020038;
        public static final int eys_animx=0x7f020039;
        public static final int flash=0x7f02003a;
        public static final int flash_is_off=0x7f02003b;
        public static final int flash_is_on=0x7f02003c;
        public static final int flash_s=0x7f02003d;
        public static final int flashlighttext=0x7f02003e;
        public static final int gluehbirne=0x7f02003f;
        public static final int gluehbirne_s=0x7f020040;
        public static final int greenstyle_s=0x7f020041;
        public static final int greenstylex=0x7f020042;
        public static final int heartexplosion=0x7f020043;
        public static final int heartexplosion_s=0x7f020044;
        public static final int heartred=0x7f020045;
        public static final int heartred_s=0x7f020046;
        public static final int heartwhite=0x7f020047;
        public static final int heartwhite_s=0x7f020048;
        public static final int hidebutton5=0x7f020049;
        public static final int hidebutton5invers=0x7f02004a;
        public static final int icon=0x7f02004b;
        public static final int icon_slider=0x7f02004c;
        public static final int infobackground360=0x7f02004d;
        public static final int kaibits140=0x7f02004e;
        public static final int kerze01=0x7f02004f;
        public static final int kerze02=0x7f020050;
        public static final int kerze03=0x7f020051;
        public static final int kerze04=0x7f020052;
        public static final int kerze05=0x7f020053;
        public static final int kerze06=0x7f020054;
        public static final int kerze07=0x7f020055;
        public static final int kerze08=0x7f020056;
        public static final int kerze09=0x7f020057;
        public static final int kerze10=0x7f020058;
        public static final int kerzex=0x7f020059;
        public static final int ledslamp=0x7f02005a;
        public static final int ledslamp_s=0x7f02005b;
        public static final int ledstrings_s=0x7f02005c;
        public static final int ledstringsx=0x7f02005d;
        public static final int leer=0x7f02005e;
        public static final int metal_s=0x7f02005f;
        public static final int metalflashonx=0x7f020060;
        public static final int metalx=0x7f020061;
        public static final int osram2_s=0x7f020062;
        public static final int osram2x=0x7f020063;
        public static final int rainbow1ax=0x7f020064;
        public static final int rainbow_s=0x7f020065;
        public static final int seekbackground3=0x7f020066;
        public static final int simplewhite_s=0x7f020067;
        public static final int simplewhitex=0x7f020068;
        public static final int spot=0x7f020069;
        public static final int spot_s=0x7f02006a;
        public static final int strudel_s=0x7f02006b;
        public static final int strudelx=0x7f02006c;
        public static final int sun=0x7f02006d;
        public static final int sun_s=0x7f02006e;
        public static final int tunnel_s=0x7f02006f;
        public static final int tunnelx=0x7f020070;
    }
    public static final class id {
        public static final int Button_batterie=0x7f090016;
        public static final int Button_batterie_480=0x7f090018;
        public static final int ImageViewInfo01=0x7f090001;
        public static final int ImageViewInfo03=0x7f090002;
        public static final int LinearLayout01=0x7f09000d;
        public static final int TextViewInfo02=0x7f090003;
        public static final int TextViewInfo03=0x7f090004;
        public static final int TextViewInfo04=0x7f090005;
        public static final int TextViewInfo04a=0x7f090006;
        public static final int TextViewInfo04b=0x7f090007;
        public static final int TextViewInfo04c=0x7f090008;
        public static final int TextViewInfo05=0x7f090009;
        public static final int TextViewInfo06=0x7f09000a;
        public static final int TextViewInfo07=0x7f09000b;
        public static final int TextViewInfo09=0x7f09000c;
        public static final int backlightcontrol=0x7f090019;
        public static final int beenden=0x7f09001d;
        public static final int bilschirmtime=0x7f09001b;
        public static final int countertimer=0x7f09001a;
        public static final int flashlightgallery01=0x7f090011;
        public static final int imageButton1=0x7f090013;
        public static final int imageButton2=0x7f090014;
        public static final int imageView01=0x7f09000e;
        public static final int imageView01anim=0x7f09000f;
        public static final int imageView02=0x7f090015;
        public static final int imageView02anim=0x7f090010;
        public static final int imageViewinfo05=0x7f090000;
        public static final int info=0x7f09001c;
        public static final int linearLayout2=0x7f090012;
        public static final int textview_level=0x7f090017;
    }
    public static final class layout {
        public static final int information=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class menu {
        public static final int menu=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
    public static final class style {
        public static final int AmandoTheme=0x7f070000;
        public static final int Schaltflaeche=0x7f070004;
        public static final int SchaltflaechenText=0x7f070003;
        public static final int TextStyleNormal=0x7f070001;
        public static final int TextStyleUeberschrift=0x7f070002;
    }
    public static final class styleable {
        public static final int[] GalleryTheme = { android.R.attr.galleryItemBackground };
        public static final int GalleryTheme_android_galleryItemBackground = 0;
    }
}
