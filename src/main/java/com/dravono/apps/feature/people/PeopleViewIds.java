/*
 * Holds two sets of int view ids as static final fields, all filled in by the single static
 * initializer at the end of the class. The first 199 fields each hold the number their name spells
 * out, and the 205 after them copy the R.id field of the same name. Every field is a blank final
 * assigned in that block rather than at its declaration, so none is a compile-time constant. Other
 * classes read each value at run time after this class initializes, and none can serve as a switch
 * case label or annotation value.
 */
package com.dravono.apps.feature.people;

// View resource ids of the people feature, named after their values.
public final class PeopleViewIds {
  /**
   * Like every field here, it is declared without an initializer, so Java's blank-final rule
   * applies: the static block must assign it exactly once. Leaving its assignment out, or writing
   * a second one, is a compile error. Adding or removing an id therefore always takes two edits,
   * the declaration and its one assignment.
   */
  public static final int viewId2131361874;

  public static final int viewId2131362073;

  public static final int viewId2131362438;

  /**
   * No two literal fields can hold the same number. Java rejects duplicate field names, and each
   * value repeats its field's name, so a second field with an equal value would need an identical,
   * and therefore illegal, declaration.
   */
  public static final int viewId2131362970;

  public static final int viewId2131363407;

  public static final int viewId2131362060;

  public static final int viewId2131362437;

  public static final int viewId2131362969;

  public static final int viewId2131363406;

  /**
   * Declaration order is not numeric order: the run before this field climbs from viewId2131362060
   * to viewId2131363406, then drops by 1365 to 2131362041 here. Positions carry no meaning, so
   * fields may be reordered freely, and no id should be derived from a neighbour's.
   */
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

  /**
   * The compiler does not check that a value matches its name. An assignment such as
   * viewId2131362014 = 2131362015 would compile, leaving this field equal to viewId2131362015 and
   * its name false. Each assignment in the static block has to repeat the field's digits exactly.
   */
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

  /**
   * Reads of this field from other classes happen at run time, not as a number copied in by the
   * compiler, because a blank final is not a constant variable. A changed value in the static
   * block therefore reaches callers without recompiling them.
   */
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

  /**
   * For the same reason, case PeopleViewIds.viewId2131363237 in a switch does not compile; code
   * that branches on these ids has to compare them with if and else.
   */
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

  /**
   * Reading any one field, this or another, initializes the whole class first: the static block
   * runs once and assigns every field before that read returns a value. The JVM holds other
   * threads back until initialization ends, so they do not see fields partway through assignment.
   */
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

  /**
   * viewId2131363535 carries the largest literal in the set, yet it sits between viewId2131363087
   * and viewId2131362208; the smallest, viewId2131361874, opens the list. Every literal lies in
   * the 1661-wide range between those two.
   */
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

  /**
   * These fields are public, so any class can read them, but final, so nothing can change them
   * once the static block has assigned them; the same holds for the named fields further down.
   */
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

  /**
   * Last literal field; the named fields that follow form the second set, whose values come from
   * R.id rather than from their names.
   */
  public static final int viewId2131363416;

  // Ids the people bindings look their views up by; each holds the id resource of its name.
  public static final int actionButton;

  public static final int actionOnlinePeople;

  public static final int actionSearchCriteria;

  /**
   * Names with underscores are spelled exactly as the R.id fields they read. Identifiers are
   * case-sensitive and underscores count, so a camelCase variant such as
   * actionConnectionRequestToSelectSlot would refer to a different R.id field.
   */
  public static final int action_connection_request_to_select_slot;

  public static final int action_send_connection_request;

  /**
   * Listed with the action ids instead of among the names starting with c. Order has no effect on
   * any value, so this matters only to someone searching the list alphabetically.
   */
  public static final int connection_request_fragment;

  /**
   * From here the fields run in near-alphabetical order, and the static block repeats that order,
   * so a field without its assignment shows up when the two lists are read side by side.
   */
  public static final int appBarLayout;

  public static final int autoCompleteText;

  public static final int avatarCard;

  public static final int avatarImage;

  public static final int avatarLabel;

  public static final int badgeImage;

  public static final int bioCounter;

  public static final int bioField;

  public static final int bioSecondaryText;

  public static final int bioText;

  public static final int bottomText;

  /**
   * Short names such as button, container or list are unique only inside this class. Other code
   * refers to them as PeopleViewIds.button and so on, separate from R.id.button itself, which this
   * field merely copies.
   */
  public static final int button;

  public static final int captionText;

  public static final int cardContainer;

  public static final int cardFooterItem;

  public static final int cardPrimaryButton;

  public static final int cardSecondaryButton;

  public static final int cardSubtitleText;

  public static final int cardTitleText;

  public static final int commentText;

  public static final int companyField;

  public static final int companyText;

  public static final int connectButton;

  public static final int contactSection;

  public static final int container;

  public static final int contentContainer;

  public static final int contentText;

  public static final int countText;

  public static final int counterText;

  public static final int countrySpinner;

  public static final int coverImage;

  public static final int dateText;

  public static final int description;

  public static final int descriptionText;

  public static final int detailText;

  public static final int detailsFooterText;

  public static final int detailsItem;

  public static final int dividerView;

  public static final int editButton;

  public static final int editMode;

  public static final int editText;

  public static final int emailField;

  public static final int emailLabel;

  public static final int emailText;

  public static final int emptyLabel;

  public static final int emptyText;

  public static final int emptyView;

  public static final int expandableText;

  public static final int fab;

  public static final int filterScroll;

  public static final int firstButton;

  public static final int followButton;

  public static final int footerDivider;

  public static final int footerItem;

  public static final int footerText;

  public static final int fourthButton;

  public static final int gridList;

  public static final int headerCoverImage;

  public static final int headerDateText;

  public static final int headerEditButton;

  public static final int headerItem;

  public static final int headerNameText;

  public static final int headerText;

  public static final int headlineText;

  public static final int hintText;

  public static final int iconImage;

  public static final int includedSection;

  public static final int infoText;

  public static final int inputText;

  public static final int itemDivider;

  public static final int itemInfo;

  public static final int itemList;

  public static final int keyText;

  public static final int labelText;

  public static final int languageLabel;

  public static final int leftImage;

  public static final int listDivider;

  /**
   * list comes after listDivider, breaking the alphabetical run; as with
   * connection_request_fragment, the position is cosmetic and the value still comes only from
   * R.id.list.
   */
  public static final int list;

  public static final int listRecycler;

  public static final int listView;

  public static final int loader;

  public static final int locationText;

  public static final int logoImage;

  public static final int mainButton;

  public static final int messageButton;

  public static final int moreButton;

  public static final int nameField;

  public static final int nameText;

  public static final int noteDate;

  public static final int noteText;

  public static final int notebook;

  public static final int notebookSection;

  public static final int otherTab;

  public static final int pageDivider;

  public static final int pageText;

  public static final int personItem;

  public static final int phoneText;

  public static final int primaryButton;

  public static final int primaryLink;

  public static final int profileBio;

  public static final int profileCompany;

  public static final int profileFollow;

  public static final int profileGroup;

  public static final int profileImage;

  public static final int profileName;

  public static final int profileNote;

  public static final int profileSubtitle;

  public static final int ratingBar;

  public static final int ratingCard;

  public static final int ratingDivider;

  public static final int ratingTitle;

  public static final int recyclerView;

  public static final int reviewText;

  public static final int roleSpinner;

  public static final int roleText;

  public static final int saveButton;

  public static final int searchField;

  public static final int secondButton;

  public static final int secondaryButton;

  public static final int secondaryLink;

  public static final int secondaryText;

  public static final int separator;

  public static final int shareButton;

  public static final int shareImage;

  public static final int statusText;

  public static final int submitButton;

  public static final int successText;

  public static final int summaryText;

  public static final int swipeRefresh;

  public static final int tagHeader;

  public static final int tagList;

  public static final int thirdButton;

  public static final int titleSection;

  public static final int titleText;

  public static final int toolbar;

  /**
   * The viewId fields with letter suffixes copy R.id fields spelled identically. This class adds
   * nothing to their names, so what each id is for has to be read from the code that uses it, not
   * from here.
   */
  public static final int viewIdA0;

  public static final int viewIdB0;

  public static final int viewIdG1;

  /**
   * viewIdH and viewIdH1 are separate fields with separate R.id sources; only the suffix tells
   * them apart, and the same holds for the other suffix families below.
   */
  public static final int viewIdH;

  public static final int viewIdH1;

  public static final int viewIdI0;

  public static final int viewIdI1;

  public static final int viewIdJ;

  public static final int viewIdJ1;

  public static final int viewIdK;

  public static final int viewIdK0;

  public static final int viewIdK1;

  public static final int viewIdL2;

  public static final int viewIdLa1;

  public static final int viewIdLd0;

  public static final int viewIdLe0;

  public static final int viewIdLf2;

  public static final int viewIdLg2;

  public static final int viewIdLi1;

  public static final int viewIdLj1;

  public static final int viewIdLj2;

  public static final int viewIdLk0;

  public static final int viewIdLl0;

  public static final int viewIdLm1;

  public static final int viewIdLn1;

  public static final int viewIdLo0;

  public static final int viewIdLq0;

  public static final int viewIdLq1;

  /**
   * viewIdLr and viewIdLr0, like viewIdLu and viewIdLu0, are two fields each, not one id with a
   * variant; each receives its own R.id value in the static block.
   */
  public static final int viewIdLr;

  public static final int viewIdLr0;

  public static final int viewIdLu;

  public static final int viewIdLu0;

  public static final int viewIdLv0;

  public static final int viewIdLw0;

  public static final int viewIdLw2;

  public static final int viewIdLx0;

  public static final int viewIdLx2;

  public static final int viewIdLy0;

  public static final int viewIdLy2;

  public static final int viewIdLz0;

  public static final int viewIdLz2;

  public static final int viewIdM2;

  public static final int viewIdN2;

  public static final int viewIdO2;

  public static final int viewIdP2;

  public static final int viewIdQ0;

  public static final int viewIdQ1;

  public static final int viewIdQ2;

  public static final int viewIdR0;

  public static final int viewIdR1;

  /**
   * viewIdS and viewIdS0 follow the same pattern as viewIdH and viewIdH1: two names, two R.id
   * sources, nothing shared.
   */
  public static final int viewIdS;

  public static final int viewIdS0;

  public static final int viewIdT0;

  public static final int viewIdT1;

  public static final int viewIdV0;

  public static final int viewIdV1;

  public static final int viewIdW0;

  public static final int viewIdX0;

  public static final int viewIdX1;

  public static final int viewIdY0;

  public static final int viewIdY1;

  public static final int viewIdZ0;

  /**
   * viewPager and warningText follow the suffixed group and close the declarations. A field added
   * after them needs its assignment after warningText's to keep both lists in the same order.
   */
  public static final int viewPager;

  public static final int warningText;

  static {
    // Literal fields are assigned first, in their declaration order. Every right-hand side in this
    // half is an int literal, so these assignments cannot throw.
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
    // Assigns the block's largest literal. It needs no L suffix or cast because 2131363535 is
    // 16120112 below 2147483647, the int maximum, so neither it nor any smaller value here is
    // stored as a negative number.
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
    // Ends the literal half. Nothing in the block reads a field of this class, so reordering the
    // two halves, or lines within them, leaves every value as it is.
    viewId2131363416 = 2131363416;
    // Each R.id value is read once, while this class initializes, and copied into the field; later
    // reads of actionButton return that copy without touching R.id again.
    actionButton = R.id.actionButton;
    actionOnlinePeople = R.id.actionOnlinePeople;
    actionSearchCriteria = R.id.actionSearchCriteria;
    action_connection_request_to_select_slot = R.id.action_connection_request_to_select_slot;
    action_send_connection_request = R.id.action_send_connection_request;
    connection_request_fragment = R.id.connection_request_fragment;


    // A name here that no R.id field matches is a compile error, not a run-time 0. Removing or
    // renaming an id among the R.id fields therefore stops this block from compiling until the
    // line is changed too.
    appBarLayout = R.id.appBarLayout;
    autoCompleteText = R.id.autoCompleteText;
    avatarCard = R.id.avatarCard;
    avatarImage = R.id.avatarImage;
    avatarLabel = R.id.avatarLabel;
    badgeImage = R.id.badgeImage;
    bioCounter = R.id.bioCounter;
    bioField = R.id.bioField;
    bioSecondaryText = R.id.bioSecondaryText;
    bioText = R.id.bioText;
    bottomText = R.id.bottomText;
    button = R.id.button;
    captionText = R.id.captionText;
    cardContainer = R.id.cardContainer;
    cardFooterItem = R.id.cardFooterItem;
    cardPrimaryButton = R.id.cardPrimaryButton;
    cardSecondaryButton = R.id.cardSecondaryButton;
    cardSubtitleText = R.id.cardSubtitleText;
    cardTitleText = R.id.cardTitleText;
    commentText = R.id.commentText;
    companyField = R.id.companyField;
    companyText = R.id.companyText;
    connectButton = R.id.connectButton;
    contactSection = R.id.contactSection;
    container = R.id.container;
    contentContainer = R.id.contentContainer;
    contentText = R.id.contentText;
    countText = R.id.countText;
    counterText = R.id.counterText;
    countrySpinner = R.id.countrySpinner;
    coverImage = R.id.coverImage;
    dateText = R.id.dateText;
    description = R.id.description;
    descriptionText = R.id.descriptionText;
    detailText = R.id.detailText;
    detailsFooterText = R.id.detailsFooterText;
    detailsItem = R.id.detailsItem;
    dividerView = R.id.dividerView;
    editButton = R.id.editButton;
    editMode = R.id.editMode;
    editText = R.id.editText;
    emailField = R.id.emailField;
    emailLabel = R.id.emailLabel;
    emailText = R.id.emailText;
    emptyLabel = R.id.emptyLabel;
    emptyText = R.id.emptyText;
    emptyView = R.id.emptyView;
    expandableText = R.id.expandableText;
    fab = R.id.fab;
    filterScroll = R.id.filterScroll;
    firstButton = R.id.firstButton;
    followButton = R.id.followButton;
    footerDivider = R.id.footerDivider;
    footerItem = R.id.footerItem;
    footerText = R.id.footerText;
    fourthButton = R.id.fourthButton;
    gridList = R.id.gridList;
    headerCoverImage = R.id.headerCoverImage;
    headerDateText = R.id.headerDateText;
    headerEditButton = R.id.headerEditButton;
    headerItem = R.id.headerItem;
    headerNameText = R.id.headerNameText;
    headerText = R.id.headerText;
    headlineText = R.id.headlineText;
    hintText = R.id.hintText;
    iconImage = R.id.iconImage;
    includedSection = R.id.includedSection;
    infoText = R.id.infoText;
    inputText = R.id.inputText;
    itemDivider = R.id.itemDivider;
    itemInfo = R.id.itemInfo;
    itemList = R.id.itemList;
    keyText = R.id.keyText;
    labelText = R.id.labelText;
    languageLabel = R.id.languageLabel;
    leftImage = R.id.leftImage;
    listDivider = R.id.listDivider;
    list = R.id.list;
    listRecycler = R.id.listRecycler;
    listView = R.id.listView;
    loader = R.id.loader;
    locationText = R.id.locationText;
    logoImage = R.id.logoImage;
    mainButton = R.id.mainButton;
    messageButton = R.id.messageButton;
    moreButton = R.id.moreButton;
    nameField = R.id.nameField;
    nameText = R.id.nameText;
    noteDate = R.id.noteDate;
    noteText = R.id.noteText;
    notebook = R.id.notebook;
    notebookSection = R.id.notebookSection;
    otherTab = R.id.otherTab;
    pageDivider = R.id.pageDivider;
    pageText = R.id.pageText;
    personItem = R.id.personItem;
    phoneText = R.id.phoneText;
    primaryButton = R.id.primaryButton;
    primaryLink = R.id.primaryLink;
    profileBio = R.id.profileBio;
    profileCompany = R.id.profileCompany;
    profileFollow = R.id.profileFollow;
    profileGroup = R.id.profileGroup;
    profileImage = R.id.profileImage;
    profileName = R.id.profileName;
    profileNote = R.id.profileNote;
    profileSubtitle = R.id.profileSubtitle;
    ratingBar = R.id.ratingBar;
    ratingCard = R.id.ratingCard;
    ratingDivider = R.id.ratingDivider;
    ratingTitle = R.id.ratingTitle;
    recyclerView = R.id.recyclerView;
    reviewText = R.id.reviewText;
    roleSpinner = R.id.roleSpinner;
    roleText = R.id.roleText;
    saveButton = R.id.saveButton;
    searchField = R.id.searchField;
    secondButton = R.id.secondButton;
    secondaryButton = R.id.secondaryButton;
    secondaryLink = R.id.secondaryLink;
    secondaryText = R.id.secondaryText;
    separator = R.id.separator;
    shareButton = R.id.shareButton;
    shareImage = R.id.shareImage;
    statusText = R.id.statusText;
    submitButton = R.id.submitButton;
    successText = R.id.successText;
    summaryText = R.id.summaryText;
    swipeRefresh = R.id.swipeRefresh;
    tagHeader = R.id.tagHeader;
    tagList = R.id.tagList;
    thirdButton = R.id.thirdButton;
    titleSection = R.id.titleSection;
    titleText = R.id.titleText;
    toolbar = R.id.toolbar;
    // Suffixed names begin here. Each right side must carry the same suffix as its left side,
    // because the compiler accepts any int field in that position.
    viewIdA0 = R.id.viewIdA0;
    viewIdB0 = R.id.viewIdB0;
    viewIdG1 = R.id.viewIdG1;
    viewIdH = R.id.viewIdH;
    viewIdH1 = R.id.viewIdH1;
    viewIdI0 = R.id.viewIdI0;
    viewIdI1 = R.id.viewIdI1;
    viewIdJ = R.id.viewIdJ;
    viewIdJ1 = R.id.viewIdJ1;
    // viewIdK, viewIdK0 and viewIdK1 read three distinct R.id fields. Pairing viewIdK0 with
    // R.id.viewIdK1, for example, would compile and silently give viewIdK0 the wrong id.
    viewIdK = R.id.viewIdK;
    viewIdK0 = R.id.viewIdK0;
    viewIdK1 = R.id.viewIdK1;
    viewIdL2 = R.id.viewIdL2;
    viewIdLa1 = R.id.viewIdLa1;
    viewIdLd0 = R.id.viewIdLd0;
    viewIdLe0 = R.id.viewIdLe0;
    viewIdLf2 = R.id.viewIdLf2;
    viewIdLg2 = R.id.viewIdLg2;
    viewIdLi1 = R.id.viewIdLi1;
    viewIdLj1 = R.id.viewIdLj1;
    viewIdLj2 = R.id.viewIdLj2;
    viewIdLk0 = R.id.viewIdLk0;
    viewIdLl0 = R.id.viewIdLl0;
    viewIdLm1 = R.id.viewIdLm1;
    viewIdLn1 = R.id.viewIdLn1;
    viewIdLo0 = R.id.viewIdLo0;
    viewIdLq0 = R.id.viewIdLq0;
    viewIdLq1 = R.id.viewIdLq1;
    // Adjacent pairs that differ by one trailing zero, here viewIdLr and viewIdLr0 and below them
    // viewIdLu and viewIdLu0, are the easiest to cross. Both sides are plain ints, so a swap would
    // compile and give each view the other's id.
    viewIdLr = R.id.viewIdLr;
    viewIdLr0 = R.id.viewIdLr0;
    viewIdLu = R.id.viewIdLu;
    viewIdLu0 = R.id.viewIdLu0;
    viewIdLv0 = R.id.viewIdLv0;
    viewIdLw0 = R.id.viewIdLw0;
    viewIdLw2 = R.id.viewIdLw2;
    viewIdLx0 = R.id.viewIdLx0;
    viewIdLx2 = R.id.viewIdLx2;
    viewIdLy0 = R.id.viewIdLy0;
    viewIdLy2 = R.id.viewIdLy2;
    viewIdLz0 = R.id.viewIdLz0;
    viewIdLz2 = R.id.viewIdLz2;
    viewIdM2 = R.id.viewIdM2;
    viewIdN2 = R.id.viewIdN2;
    viewIdO2 = R.id.viewIdO2;
    viewIdP2 = R.id.viewIdP2;
    viewIdQ0 = R.id.viewIdQ0;
    viewIdQ1 = R.id.viewIdQ1;
    viewIdQ2 = R.id.viewIdQ2;
    viewIdR0 = R.id.viewIdR0;
    viewIdR1 = R.id.viewIdR1;
    viewIdS = R.id.viewIdS;
    viewIdS0 = R.id.viewIdS0;
    viewIdT0 = R.id.viewIdT0;
    viewIdT1 = R.id.viewIdT1;
    viewIdV0 = R.id.viewIdV0;
    viewIdV1 = R.id.viewIdV1;
    viewIdW0 = R.id.viewIdW0;
    viewIdX0 = R.id.viewIdX0;
    viewIdX1 = R.id.viewIdX1;
    viewIdY0 = R.id.viewIdY0;
    viewIdY1 = R.id.viewIdY1;
    viewIdZ0 = R.id.viewIdZ0;
    // viewPager and warningText end the block. Once it completes, every one of the 404 fields
    // holds its final value and none is written again, since final fields cannot be reassigned.
    viewPager = R.id.viewPager;
    warningText = R.id.warningText;
  }
}
