package com.dravono.apps.feature.people;

// View resource ids of the people feature, named after their values.
public final class PeopleViewIds {
  /**
   * Each field's name repeats the value it holds. For example, viewId2131361874 holds 2131361874.
   * Changing a value without renaming its field breaks that rule, and so does renaming a field
   * without changing its value.
   */
  public static final int viewId2131361874;

  public static final int viewId2131362073;

  public static final int viewId2131362438;

  public static final int viewId2131362970;

  public static final int viewId2131363407;

  public static final int viewId2131362060;

  public static final int viewId2131362437;

  public static final int viewId2131362969;

  public static final int viewId2131363406;

  public static final int viewId2131362041;

  public static final int viewId2131362428;

  public static final int viewId2131362954;

  public static final int viewId2131363403;

  public static final int viewId2131362040;

  public static final int viewId2131362427;

  public static final int viewId2131362944;

  public static final int viewId2131363402;

  public static final int viewId2131362030;

  public static final int viewId2131362414;

  public static final int viewId2131362943;

  public static final int viewId2131363387;

  public static final int viewId2131362017;

  public static final int viewId2131362413;

  public static final int viewId2131362942;

  public static final int viewId2131363384;

  public static final int viewId2131362016;

  public static final int viewId2131362402;

  public static final int viewId2131362940;

  public static final int viewId2131363383;

  public static final int viewId2131362015;

  public static final int viewId2131362397;

  public static final int viewId2131362938;

  public static final int viewId2131363376;

  public static final int viewId2131362014;

  public static final int viewId2131362394;

  public static final int viewId2131362930;

  public static final int viewId2131363373;

  public static final int viewId2131362013;

  public static final int viewId2131362393;

  public static final int viewId2131362927;

  public static final int viewId2131363316;

  public static final int viewId2131362008;

  public static final int viewId2131362383;

  public static final int viewId2131362925;

  public static final int viewId2131363315;

  public static final int viewId2131361990;

  public static final int viewId2131362381;

  public static final int viewId2131362922;

  public static final int viewId2131363314;

  public static final int viewId2131361972;

  public static final int viewId2131362353;

  public static final int viewId2131362895;

  public static final int viewId2131363313;

  public static final int viewId2131361970;

  public static final int viewId2131362339;

  public static final int viewId2131362894;

  public static final int viewId2131363311;

  public static final int viewId2131361967;

  public static final int viewId2131362329;

  public static final int viewId2131362891;

  public static final int viewId2131363310;

  public static final int viewId2131361963;

  public static final int viewId2131362327;

  public static final int viewId2131362888;

  public static final int viewId2131363290;

  public static final int viewId2131361962;

  public static final int viewId2131362323;

  public static final int viewId2131362845;

  public static final int viewId2131363279;

  public static final int viewId2131361956;

  public static final int viewId2131362322;

  public static final int viewId2131362843;

  public static final int viewId2131363275;

  public static final int viewId2131361953;

  public static final int viewId2131362319;

  public static final int viewId2131362832;

  public static final int viewId2131363274;

  public static final int viewId2131361952;

  public static final int viewId2131362317;

  public static final int viewId2131362830;

  public static final int viewId2131363241;

  public static final int viewId2131361945;

  public static final int viewId2131362315;

  public static final int viewId2131362827;

  public static final int viewId2131363240;

  public static final int viewId2131361925;

  public static final int viewId2131362309;

  public static final int viewId2131362826;

  public static final int viewId2131363237;

  public static final int viewId2131361924;

  public static final int viewId2131362308;

  public static final int viewId2131362812;

  public static final int viewId2131363235;

  public static final int viewId2131361923;

  public static final int viewId2131362277;

  public static final int viewId2131362675;

  public static final int viewId2131363234;

  public static final int viewId2131361918;

  public static final int viewId2131362274;

  public static final int viewId2131362664;

  public static final int viewId2131363233;

  public static final int viewId2131362265;

  public static final int viewId2131362657;

  public static final int viewId2131363232;

  public static final int viewId2131362264;

  public static final int viewId2131362655;

  public static final int viewId2131363223;

  public static final int viewId2131362260;

  public static final int viewId2131362609;

  public static final int viewId2131363219;

  public static final int viewId2131362259;

  public static final int viewId2131362606;

  public static final int viewId2131363218;

  public static final int viewId2131362254;

  public static final int viewId2131362600;

  public static final int viewId2131363212;

  public static final int viewId2131362235;

  public static final int viewId2131362599;

  public static final int viewId2131363185;

  public static final int viewId2131362234;

  public static final int viewId2131362582;

  public static final int viewId2131363146;

  public static final int viewId2131362227;

  public static final int viewId2131362581;

  public static final int viewId2131363142;

  public static final int viewId2131362224;

  public static final int viewId2131362580;

  public static final int viewId2131363141;

  public static final int viewId2131362210;

  public static final int viewId2131362573;

  public static final int viewId2131363091;

  public static final int viewId2131362209;

  public static final int viewId2131362572;

  public static final int viewId2131363087;

  public static final int viewId2131363535;

  public static final int viewId2131362208;

  public static final int viewId2131362566;

  public static final int viewId2131363078;

  public static final int viewId2131363534;

  public static final int viewId2131362196;

  public static final int viewId2131362557;

  public static final int viewId2131363077;

  public static final int viewId2131363523;

  public static final int viewId2131362195;

  public static final int viewId2131362556;

  public static final int viewId2131363075;

  public static final int viewId2131363522;

  public static final int viewId2131362191;

  public static final int viewId2131362546;

  public static final int viewId2131363068;

  public static final int viewId2131363512;

  public static final int viewId2131362190;

  public static final int viewId2131362528;

  public static final int viewId2131363052;

  public static final int viewId2131363511;

  public static final int viewId2131362185;

  public static final int viewId2131362526;

  public static final int viewId2131363048;

  public static final int viewId2131363505;

  public static final int viewId2131362183;

  public static final int viewId2131362525;

  public static final int viewId2131363044;

  public static final int viewId2131363487;

  public static final int viewId2131362171;

  public static final int viewId2131362513;

  public static final int viewId2131363032;

  public static final int viewId2131363439;

  public static final int viewId2131362160;

  public static final int viewId2131362506;

  public static final int viewId2131363020;

  public static final int viewId2131363433;

  public static final int viewId2131362124;

  public static final int viewId2131362498;

  public static final int viewId2131363019;

  public static final int viewId2131363425;

  public static final int viewId2131362121;

  public static final int viewId2131362486;

  public static final int viewId2131363004;

  public static final int viewId2131363424;

  public static final int viewId2131362107;

  public static final int viewId2131362475;

  public static final int viewId2131362977;

  public static final int viewId2131363423;

  public static final int viewId2131362096;

  public static final int viewId2131362474;

  public static final int viewId2131362974;

  public static final int viewId2131363422;

  public static final int viewId2131362095;

  public static final int viewId2131362473;

  public static final int viewId2131362973;

  public static final int viewId2131363421;

  public static final int viewId2131362094;

  public static final int viewId2131362449;

  public static final int viewId2131362972;

  public static final int viewId2131363420;

  public static final int viewId2131362077;

  public static final int viewId2131362448;

  public static final int viewId2131362971;

  public static final int viewId2131363416;

  static {
    viewId2131361874 = 2131361874;
    viewId2131362073 = 2131362073;
    viewId2131362438 = 2131362438;
    viewId2131362970 = 2131362970;
    viewId2131363407 = 2131363407;
    viewId2131362060 = 2131362060;
    viewId2131362437 = 2131362437;
    viewId2131362969 = 2131362969;
    viewId2131363406 = 2131363406;
    viewId2131362041 = 2131362041;
    viewId2131362428 = 2131362428;
    viewId2131362954 = 2131362954;
    viewId2131363403 = 2131363403;
    viewId2131362040 = 2131362040;
    viewId2131362427 = 2131362427;
    viewId2131362944 = 2131362944;
    viewId2131363402 = 2131363402;
    viewId2131362030 = 2131362030;
    viewId2131362414 = 2131362414;
    viewId2131362943 = 2131362943;
    viewId2131363387 = 2131363387;
    viewId2131362017 = 2131362017;
    viewId2131362413 = 2131362413;
    viewId2131362942 = 2131362942;
    viewId2131363384 = 2131363384;
    viewId2131362016 = 2131362016;
    viewId2131362402 = 2131362402;
    viewId2131362940 = 2131362940;
    viewId2131363383 = 2131363383;
    viewId2131362015 = 2131362015;
    viewId2131362397 = 2131362397;
    viewId2131362938 = 2131362938;
    viewId2131363376 = 2131363376;
    viewId2131362014 = 2131362014;
    viewId2131362394 = 2131362394;
    viewId2131362930 = 2131362930;
    viewId2131363373 = 2131363373;
    viewId2131362013 = 2131362013;
    viewId2131362393 = 2131362393;
    viewId2131362927 = 2131362927;
    viewId2131363316 = 2131363316;
    viewId2131362008 = 2131362008;
    viewId2131362383 = 2131362383;
    viewId2131362925 = 2131362925;
    viewId2131363315 = 2131363315;
    viewId2131361990 = 2131361990;
    viewId2131362381 = 2131362381;
    viewId2131362922 = 2131362922;
    viewId2131363314 = 2131363314;
    viewId2131361972 = 2131361972;
    viewId2131362353 = 2131362353;
    viewId2131362895 = 2131362895;
    viewId2131363313 = 2131363313;
    viewId2131361970 = 2131361970;
    viewId2131362339 = 2131362339;
    viewId2131362894 = 2131362894;
    viewId2131363311 = 2131363311;
    viewId2131361967 = 2131361967;
    viewId2131362329 = 2131362329;
    viewId2131362891 = 2131362891;
    viewId2131363310 = 2131363310;
    viewId2131361963 = 2131361963;
    viewId2131362327 = 2131362327;
    viewId2131362888 = 2131362888;
    viewId2131363290 = 2131363290;
    viewId2131361962 = 2131361962;
    viewId2131362323 = 2131362323;
    viewId2131362845 = 2131362845;
    viewId2131363279 = 2131363279;
    viewId2131361956 = 2131361956;
    viewId2131362322 = 2131362322;
    viewId2131362843 = 2131362843;
    viewId2131363275 = 2131363275;
    viewId2131361953 = 2131361953;
    viewId2131362319 = 2131362319;
    viewId2131362832 = 2131362832;
    viewId2131363274 = 2131363274;
    viewId2131361952 = 2131361952;
    viewId2131362317 = 2131362317;
    viewId2131362830 = 2131362830;
    viewId2131363241 = 2131363241;
    viewId2131361945 = 2131361945;
    viewId2131362315 = 2131362315;
    viewId2131362827 = 2131362827;
    viewId2131363240 = 2131363240;
    viewId2131361925 = 2131361925;
    viewId2131362309 = 2131362309;
    viewId2131362826 = 2131362826;
    viewId2131363237 = 2131363237;
    viewId2131361924 = 2131361924;
    viewId2131362308 = 2131362308;
    viewId2131362812 = 2131362812;
    viewId2131363235 = 2131363235;
    viewId2131361923 = 2131361923;
    viewId2131362277 = 2131362277;
    viewId2131362675 = 2131362675;
    viewId2131363234 = 2131363234;
    viewId2131361918 = 2131361918;
    viewId2131362274 = 2131362274;
    viewId2131362664 = 2131362664;
    viewId2131363233 = 2131363233;
    viewId2131362265 = 2131362265;
    viewId2131362657 = 2131362657;
    viewId2131363232 = 2131363232;
    viewId2131362264 = 2131362264;
    viewId2131362655 = 2131362655;
    viewId2131363223 = 2131363223;
    viewId2131362260 = 2131362260;
    viewId2131362609 = 2131362609;
    viewId2131363219 = 2131363219;
    viewId2131362259 = 2131362259;
    viewId2131362606 = 2131362606;
    viewId2131363218 = 2131363218;
    viewId2131362254 = 2131362254;
    viewId2131362600 = 2131362600;
    viewId2131363212 = 2131363212;
    viewId2131362235 = 2131362235;
    viewId2131362599 = 2131362599;
    viewId2131363185 = 2131363185;
    viewId2131362234 = 2131362234;
    viewId2131362582 = 2131362582;
    viewId2131363146 = 2131363146;
    viewId2131362227 = 2131362227;
    viewId2131362581 = 2131362581;
    viewId2131363142 = 2131363142;
    viewId2131362224 = 2131362224;
    viewId2131362580 = 2131362580;
    viewId2131363141 = 2131363141;
    viewId2131362210 = 2131362210;
    viewId2131362573 = 2131362573;
    viewId2131363091 = 2131363091;
    viewId2131362209 = 2131362209;
    viewId2131362572 = 2131362572;
    viewId2131363087 = 2131363087;
    viewId2131363535 = 2131363535;
    viewId2131362208 = 2131362208;
    viewId2131362566 = 2131362566;
    viewId2131363078 = 2131363078;
    viewId2131363534 = 2131363534;
    viewId2131362196 = 2131362196;
    viewId2131362557 = 2131362557;
    viewId2131363077 = 2131363077;
    viewId2131363523 = 2131363523;
    viewId2131362195 = 2131362195;
    viewId2131362556 = 2131362556;
    viewId2131363075 = 2131363075;
    viewId2131363522 = 2131363522;
    viewId2131362191 = 2131362191;
    viewId2131362546 = 2131362546;
    viewId2131363068 = 2131363068;
    viewId2131363512 = 2131363512;
    viewId2131362190 = 2131362190;
    viewId2131362528 = 2131362528;
    viewId2131363052 = 2131363052;
    viewId2131363511 = 2131363511;
    viewId2131362185 = 2131362185;
    viewId2131362526 = 2131362526;
    viewId2131363048 = 2131363048;
    viewId2131363505 = 2131363505;
    viewId2131362183 = 2131362183;
    viewId2131362525 = 2131362525;
    viewId2131363044 = 2131363044;
    viewId2131363487 = 2131363487;
    viewId2131362171 = 2131362171;
    viewId2131362513 = 2131362513;
    viewId2131363032 = 2131363032;
    viewId2131363439 = 2131363439;
    viewId2131362160 = 2131362160;
    viewId2131362506 = 2131362506;
    viewId2131363020 = 2131363020;
    viewId2131363433 = 2131363433;
    viewId2131362124 = 2131362124;
    viewId2131362498 = 2131362498;
    viewId2131363019 = 2131363019;
    viewId2131363425 = 2131363425;
    viewId2131362121 = 2131362121;
    viewId2131362486 = 2131362486;
    viewId2131363004 = 2131363004;
    viewId2131363424 = 2131363424;
    viewId2131362107 = 2131362107;
    viewId2131362475 = 2131362475;
    viewId2131362977 = 2131362977;
    viewId2131363423 = 2131363423;
    viewId2131362096 = 2131362096;
    viewId2131362474 = 2131362474;
    viewId2131362974 = 2131362974;
    viewId2131363422 = 2131363422;
    viewId2131362095 = 2131362095;
    viewId2131362473 = 2131362473;
    viewId2131362973 = 2131362973;
    viewId2131363421 = 2131363421;
    viewId2131362094 = 2131362094;
    viewId2131362449 = 2131362449;
    viewId2131362972 = 2131362972;
    viewId2131363420 = 2131363420;
    viewId2131362077 = 2131362077;
    viewId2131362448 = 2131362448;
    viewId2131362971 = 2131362971;
    viewId2131363416 = 2131363416;
  }
}
