/*
 * Holds two kinds of int constants: a table of fixed literals named ID_UPPER_* and ID_LOWER_*,
 * some with 0 or 1 suffixes, and aliases that copy the app's generated R.id identifiers. The class
 * has no methods and no state beyond these fields. The literals are compile-time constants, so
 * their values are copied into each class that reads them, and editing one means recompiling every
 * reader.
 */
package com.dravono.apps.feature.chat;

public final class ChatResourceIds {
  /**
   * Every literal in this table is distinct. The plain ID_LOWER values run from 2131361909 to
   * 2131362116, and the plain ID_UPPER values continue from 2131362117 to 2131362481. Then come,
   * in ascending bands, the ID_LOWER 0-suffixed, ID_UPPER 0-suffixed and ID_LOWER 1-suffixed
   * values, each rising letter by letter.
   */
  public static final int ID_UPPER_A = 2131362117;

  /**
   * Being distinct constant expressions, these literals can serve together as case labels in one
   * switch; a new literal equal to an existing one would break that.
   */
  public static final int ID_UPPER_A0 = 2131363007;

  /**
   * ID_UPPER_B is exactly one above ID_UPPER_A (2131362118 vs 2131362117), while ID_UPPER_B0 is
   * two above ID_UPPER_A0. Spacing between neighbours varies, so no value can be computed from a
   * letter's position.
   */
  public static final int ID_UPPER_B = 2131362118;

  public static final int ID_UPPER_B0 = 2131363009;

  public static final int ID_UPPER_C = 2131362144;

  public static final int ID_UPPER_C0 = 2131363059;

  public static final int ID_UPPER_D = 2131362149;

  public static final int ID_UPPER_D0 = 2131363073;

  public static final int ID_UPPER_E = 2131362161;

  public static final int ID_UPPER_E0 = 2131363083;

  public static final int ID_UPPER_F = 2131362200;

  public static final int ID_UPPER_F0 = 2131363085;

  public static final int ID_UPPER_G = 2131362239;

  public static final int ID_UPPER_G0 = 2131363087;

  public static final int ID_UPPER_H = 2131362264;

  public static final int ID_UPPER_H0 = 2131363183;

  public static final int ID_UPPER_I = 2131362272;

  public static final int ID_UPPER_I0 = 2131363184;

  public static final int ID_UPPER_J = 2131362291;

  public static final int ID_UPPER_J0 = 2131363185;

  public static final int ID_UPPER_K = 2131362294;

  public static final int ID_UPPER_K0 = 2131363249;

  public static final int ID_UPPER_L = 2131362310;

  public static final int ID_UPPER_L0 = 2131363277;

  public static final int ID_UPPER_M = 2131362332;

  public static final int ID_UPPER_M0 = 2131363282;

  public static final int ID_UPPER_N = 2131362338;

  public static final int ID_UPPER_N0 = 2131363290;

  public static final int ID_UPPER_O = 2131362339;

  public static final int ID_UPPER_O0 = 2131363292;

  public static final int ID_UPPER_P = 2131362341;

  public static final int ID_UPPER_P0 = 2131363326;

  public static final int ID_UPPER_Q = 2131362351;

  public static final int ID_UPPER_Q0 = 2131363329;

  public static final int ID_UPPER_R = 2131362360;

  public static final int ID_UPPER_R0 = 2131363358;

  public static final int ID_UPPER_S = 2131362368;

  public static final int ID_UPPER_S0 = 2131363359;

  public static final int ID_UPPER_T = 2131362426;

  public static final int ID_UPPER_T0 = 2131363361;

  public static final int ID_UPPER_U = 2131362430;

  public static final int ID_UPPER_U0 = 2131363373;

  public static final int ID_UPPER_V = 2131362440;

  public static final int ID_UPPER_V0 = 2131363384;

  public static final int ID_UPPER_W = 2131362450;

  public static final int ID_UPPER_W0 = 2131363389;

  public static final int ID_UPPER_X = 2131362459;

  public static final int ID_UPPER_X0 = 2131363417;

  public static final int ID_UPPER_Y = 2131362463;

  public static final int ID_UPPER_Y0 = 2131363418;

  public static final int ID_UPPER_Z = 2131362481;

  /**
   * At 2131363428, ID_UPPER_Z0 is the largest 0-suffixed value; only ID_LOWER_a1 to ID_LOWER_g1
   * lie above it.
   */
  public static final int ID_UPPER_Z0 = 2131363428;

  /**
   * The ID_LOWER block is declared after ID_UPPER but holds the smallest values: ID_LOWER_a,
   * 2131361909, is the minimum of the whole literal table.
   */
  public static final int ID_LOWER_a = 2131361909;

  public static final int ID_LOWER_a0 = 2131362498;

  /**
   * The 1-suffixed values form the highest band, from 2131363430 for a1 to 2131363519 for g1.
   */
  public static final int ID_LOWER_a1 = 2131363430;

  public static final int ID_LOWER_b = 2131361910;

  public static final int ID_LOWER_b0 = 2131362513;

  public static final int ID_LOWER_b1 = 2131363431;

  public static final int ID_LOWER_c = 2131361917;

  public static final int ID_LOWER_c0 = 2131362561;

  public static final int ID_LOWER_c1 = 2131363432;

  public static final int ID_LOWER_d = 2131361941;

  public static final int ID_LOWER_d0 = 2131362564;

  public static final int ID_LOWER_d1 = 2131363436;

  public static final int ID_LOWER_e = 2131361951;

  public static final int ID_LOWER_e0 = 2131362585;

  public static final int ID_LOWER_e1 = 2131363440;

  public static final int ID_LOWER_f = 2131361989;

  public static final int ID_LOWER_f0 = 2131362586;

  public static final int ID_LOWER_f1 = 2131363505;

  public static final int ID_LOWER_g = 2131361991;

  public static final int ID_LOWER_g0 = 2131362618;

  /**
   * ID_LOWER_g1 holds the largest literal in the class.
   */
  public static final int ID_LOWER_g1 = 2131363519;

  /**
   * From h onward the ID_LOWER letters have only a plain and a 0-suffixed constant; the 1 suffix
   * exists just for a through g.
   */
  public static final int ID_LOWER_h = 2131361992;

  public static final int ID_LOWER_h0 = 2131362664;

  public static final int ID_LOWER_i = 2131361995;

  public static final int ID_LOWER_i0 = 2131362818;

  public static final int ID_LOWER_j = 2131362001;

  public static final int ID_LOWER_j0 = 2131362820;

  public static final int ID_LOWER_k = 2131362002;

  public static final int ID_LOWER_k0 = 2131362825;

  public static final int ID_LOWER_l = 2131362003;

  public static final int ID_LOWER_l0 = 2131362826;

  public static final int ID_LOWER_m = 2131362005;

  public static final int ID_LOWER_m0 = 2131362828;

  public static final int ID_LOWER_n = 2131362020;

  public static final int ID_LOWER_n0 = 2131362829;

  public static final int ID_LOWER_o = 2131362021;

  public static final int ID_LOWER_o0 = 2131362833;

  public static final int ID_LOWER_p = 2131362030;

  public static final int ID_LOWER_p0 = 2131362834;

  public static final int ID_LOWER_q = 2131362031;

  public static final int ID_LOWER_q0 = 2131362854;

  public static final int ID_LOWER_r = 2131362047;

  public static final int ID_LOWER_r0 = 2131362884;

  public static final int ID_LOWER_s = 2131362053;

  public static final int ID_LOWER_s0 = 2131362888;

  public static final int ID_LOWER_t = 2131362058;

  public static final int ID_LOWER_t0 = 2131362939;

  public static final int ID_LOWER_u = 2131362061;

  public static final int ID_LOWER_u0 = 2131362964;

  public static final int ID_LOWER_v = 2131362085;

  public static final int ID_LOWER_v0 = 2131362977;

  public static final int ID_LOWER_w = 2131362092;

  public static final int ID_LOWER_w0 = 2131362986;

  public static final int ID_LOWER_x = 2131362114;

  public static final int ID_LOWER_x0 = 2131362987;

  public static final int ID_LOWER_y = 2131362115;

  public static final int ID_LOWER_y0 = 2131362988;

  /**
   * ID_LOWER_z, 2131362116, sits one below ID_UPPER_A, so the plain ID_LOWER and ID_UPPER runs
   * meet with no gap.
   */
  public static final int ID_LOWER_z = 2131362116;

  /**
   * ID_LOWER_z0 closes the ID_LOWER 0 band at 2131363000, just below ID_UPPER_A0 at 2131363007.
   */
  public static final int ID_LOWER_z0 = 2131363000;

  // Views of the chat message rows (app.chat.adapter)
  public static final int actionChatDetails = com.dravono.apps.android.ecomondo.R.id.action_chat_details;
  /**
   * Unlike the literals above, these aliases take their values from the app's generated R.id
   * class, so they follow whatever ids the build assigns. Each holds the same int as the R.id
   * field it names and can be used anywhere that field is.
   */
  public static final int actionGroupChatDetails = com.dravono.apps.android.ecomondo.R.id.action_group_chat_details;
  public static final int actionButton = com.dravono.apps.android.ecomondo.R.id.actionButton;
  public static final int avatar = com.dravono.apps.android.ecomondo.R.id.avatar;
  /**
   * bottomSpace and topSpace name different R.id fields from bottom_spacer and spacer_top in the
   * second group, so they are not interchangeable despite the similar names.
   */
  public static final int bottomSpace = com.dravono.apps.android.ecomondo.R.id.bottomSpace;
  public static final int bubble = com.dravono.apps.android.ecomondo.R.id.bubble;
  public static final int callEndedButton = com.dravono.apps.android.ecomondo.R.id.callEndedButton;
  public static final int callStatusText = com.dravono.apps.android.ecomondo.R.id.callStatusText;
  public static final int icon = com.dravono.apps.android.ecomondo.R.id.icon;
  public static final int image = com.dravono.apps.android.ecomondo.R.id.image;
  public static final int joinCallButton = com.dravono.apps.android.ecomondo.R.id.joinCallButton;
  public static final int label = com.dravono.apps.android.ecomondo.R.id.label;
  public static final int loader = com.dravono.apps.android.ecomondo.R.id.loader;
  public static final int mainDateText = com.dravono.apps.android.ecomondo.R.id.mainDateText;
  public static final int messageContainer = com.dravono.apps.android.ecomondo.R.id.messageContainer;
  /**
   * messageText, message_text, textMessage and message are four distinct R.id fields; picking the
   * wrong one yields a different id.
   */
  public static final int messageText = com.dravono.apps.android.ecomondo.R.id.messageText;
  /**
   * reactions is a single id, separate from the FIRST_REACTION to FOURTH_REACTION ids declared in
   * the second group.
   */
  public static final int reactions = com.dravono.apps.android.ecomondo.R.id.reactions;
  public static final int retry = com.dravono.apps.android.ecomondo.R.id.retry;
  public static final int senderName = com.dravono.apps.android.ecomondo.R.id.senderName;
  /**
   * timeText and mainDateText differ from the second group's message_time and agoTime; each alias
   * resolves only to the R.id field it spells out.
   */
  public static final int timeText = com.dravono.apps.android.ecomondo.R.id.timeText;
  public static final int topSpace = com.dravono.apps.android.ecomondo.R.id.topSpace;

  // Views of the chat lists, forms, participants and bindings (top-level chat, participants, binding)
  public static final int FIRST_REACTION = com.dravono.apps.android.ecomondo.R.id.FIRST_REACTION;
  /**
   * The four reaction ids are declared alphabetically, not in FIRST to FOURTH order; declaration
   * order has no effect on any value.
   */
  public static final int FOURTH_REACTION = com.dravono.apps.android.ecomondo.R.id.FOURTH_REACTION;
  public static final int REACTIONS_DIVIDER = com.dravono.apps.android.ecomondo.R.id.REACTIONS_DIVIDER;
  public static final int SECOND_REACTION = com.dravono.apps.android.ecomondo.R.id.SECOND_REACTION;
  public static final int THIRD_REACTION = com.dravono.apps.android.ecomondo.R.id.THIRD_REACTION;
  public static final int actionText = com.dravono.apps.android.ecomondo.R.id.actionText;
  public static final int agoTime = com.dravono.apps.android.ecomondo.R.id.agoTime;
  public static final int attendees_list = com.dravono.apps.android.ecomondo.R.id.attendees_list;
  public static final int audioHighlight = com.dravono.apps.android.ecomondo.R.id.audioHighlight;
  public static final int bottom_spacer = com.dravono.apps.android.ecomondo.R.id.bottom_spacer;
  public static final int checkGroup = com.dravono.apps.android.ecomondo.R.id.checkGroup;
  public static final int company = com.dravono.apps.android.ecomondo.R.id.company;
  public static final int container = com.dravono.apps.android.ecomondo.R.id.container;
  public static final int description = com.dravono.apps.android.ecomondo.R.id.description;
  public static final int discussionPhotoPlaceholder = com.dravono.apps.android.ecomondo.R.id.discussionPhotoPlaceholder;
  public static final int emptyGroup = com.dravono.apps.android.ecomondo.R.id.emptyGroup;
  public static final int emptyText = com.dravono.apps.android.ecomondo.R.id.emptyText;
  public static final int exhibitorIcon = com.dravono.apps.android.ecomondo.R.id.exhibitorIcon;
  public static final int fab_call = com.dravono.apps.android.ecomondo.R.id.fab_call;
  public static final int fab_message = com.dravono.apps.android.ecomondo.R.id.fab_message;
  public static final int fab_next = com.dravono.apps.android.ecomondo.R.id.fab_next;
  public static final int fab_share = com.dravono.apps.android.ecomondo.R.id.fab_share;
  public static final int fab_video = com.dravono.apps.android.ecomondo.R.id.fab_video;
  /**
   * container and frag_container are distinct ids.
   */
  public static final int frag_container = com.dravono.apps.android.ecomondo.R.id.frag_container;
  public static final int infoText = com.dravono.apps.android.ecomondo.R.id.infoText;
  public static final int initials = com.dravono.apps.android.ecomondo.R.id.initials;
  public static final int layout_learning_label = com.dravono.apps.android.ecomondo.R.id.layout_learning_label;
  public static final int layout_lobby_label = com.dravono.apps.android.ecomondo.R.id.layout_lobby_label;
  public static final int learn_more_text = com.dravono.apps.android.ecomondo.R.id.learn_more_text;
  public static final int lobby_text = com.dravono.apps.android.ecomondo.R.id.lobby_text;
  /**
   * message appears between lobby_text and mentionContainer, so this group is not strictly
   * alphabetical; position in the list carries no meaning.
   */
  public static final int message = com.dravono.apps.android.ecomondo.R.id.message;
  public static final int mentionContainer = com.dravono.apps.android.ecomondo.R.id.mentionContainer;
  public static final int message_text = com.dravono.apps.android.ecomondo.R.id.message_text;

  public static final int message_time = com.dravono.apps.android.ecomondo.R.id.message_time;
  /**
   * name and user_name here are separate from senderName in the first group.
   */
  public static final int name = com.dravono.apps.android.ecomondo.R.id.name;
  public static final int next_drawing = com.dravono.apps.android.ecomondo.R.id.next_drawing;
  public static final int overlay = com.dravono.apps.android.ecomondo.R.id.overlay;
  public static final int participants_list = com.dravono.apps.android.ecomondo.R.id.participants_list;
  public static final int percentage = com.dravono.apps.android.ecomondo.R.id.percentage;
  /**
   * photo, user_image, image, avatar and prev_profile_image each map to their own R.id field.
   */
  public static final int photo = com.dravono.apps.android.ecomondo.R.id.photo;
  /**
   * photoPlaceholder and discussionPhotoPlaceholder are separate ids.
   */
  public static final int photoPlaceholder = com.dravono.apps.android.ecomondo.R.id.photoPlaceholder;
  public static final int prev_description = com.dravono.apps.android.ecomondo.R.id.prev_description;
  public static final int prev_name = com.dravono.apps.android.ecomondo.R.id.prev_name;
  public static final int prev_participants = com.dravono.apps.android.ecomondo.R.id.prev_participants;
  public static final int prev_profile_image = com.dravono.apps.android.ecomondo.R.id.prev_profile_image;
  public static final int progressBar = com.dravono.apps.android.ecomondo.R.id.progressBar;
  public static final int radioGroup = com.dravono.apps.android.ecomondo.R.id.radioGroup;
  public static final int resultText = com.dravono.apps.android.ecomondo.R.id.resultText;
  public static final int resultsList = com.dravono.apps.android.ecomondo.R.id.resultsList;
  public static final int sendButton = com.dravono.apps.android.ecomondo.R.id.sendButton;
  public static final int separator = com.dravono.apps.android.ecomondo.R.id.separator;
  public static final int smallUserInfoView = com.dravono.apps.android.ecomondo.R.id.smallUserInfoView;
  public static final int spacer_top = com.dravono.apps.android.ecomondo.R.id.spacer_top;
  public static final int speakingBackground = com.dravono.apps.android.ecomondo.R.id.speakingBackground;
  public static final int submitButton = com.dravono.apps.android.ecomondo.R.id.submitButton;
  public static final int subtitle = com.dravono.apps.android.ecomondo.R.id.subtitle;
  public static final int tabLayout = com.dravono.apps.android.ecomondo.R.id.tabLayout;
  public static final int tags_layout = com.dravono.apps.android.ecomondo.R.id.tags_layout;
  public static final int textMessage = com.dravono.apps.android.ecomondo.R.id.textMessage;
  public static final int title = com.dravono.apps.android.ecomondo.R.id.title;
  public static final int toolbar = com.dravono.apps.android.ecomondo.R.id.toolbar;
  public static final int unreadCount = com.dravono.apps.android.ecomondo.R.id.unreadCount;
  public static final int user_image = com.dravono.apps.android.ecomondo.R.id.user_image;
  public static final int user_name = com.dravono.apps.android.ecomondo.R.id.user_name;
  public static final int validIcon = com.dravono.apps.android.ecomondo.R.id.validIcon;
  public static final int videoCard = com.dravono.apps.android.ecomondo.R.id.videoCard;
  public static final int videoContainer = com.dravono.apps.android.ecomondo.R.id.videoContainer;
  public static final int viewPager = com.dravono.apps.android.ecomondo.R.id.viewPager;
  /**
   * Last field of the class; new aliases can go in either group, since the grouping affects only
   * readability.
   */
  public static final int vote_count_button = com.dravono.apps.android.ecomondo.R.id.vote_count_button;
}
