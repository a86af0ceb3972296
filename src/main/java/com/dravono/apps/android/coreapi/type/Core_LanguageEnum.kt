package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * <h3>Enumeration type names</h3>
 *
 * Represents an enumeration of languages
 * <br>
 * <br>
 *
 * Values:<br>
 * <ul>
 *    <li>FR,</li>
 *    <li>EN,</li>
 *    <li>ES,</li>
 *    <li>fr_FR,</li>
 *    <li>en_US,</li>
 *    <li>es_ES,</li>
 *    <li>pt_BR,</li>
 *    <li>it_IT,</li>
 *    <li>ar_QA,</li>
 *    <li>ja_JP,</li>
 *    <li>fr_CA,</li>
 *    <li>ar_AE,</li>
 *    <li>de_DE,</li>
 *    <li>zh_CN,</li>
 *    <li>id_ID,</li>
 *    <li>nl_NL,</li>
 *    <li>ca_ES,</li>
 *    <li>vi_VN,</li>
 *    <li>ko_KR,</li>
 *    <li>et_EE,</li>
 *    <li>pl_PL,</li>
 *    <li>ru_RU,</li>
 *    <li>th_TH,</li>
 *    <li>UNKNOWN__</li>
 * </ul>
 *
 */
enum class Core_LanguageEnum(override val rawValue: String) : EnumValue {
  FR("FR"),
  EN("EN"),
  ES("ES"),
  /**
   * Short codes above are upper-case while locale codes keep lower-case language and upper-case
   * region, so rawValue differs from the constant name.
   */
  FR_FR("fr_FR"),
  EN_US("en_US"),
  ES_ES("es_ES"),
  PT_BR("pt_BR"),
  IT_IT("it_IT"),
  AR_QA("ar_QA"),
  JA_JP("ja_JP"),
  FR_CA("fr_CA"),
  AR_AE("ar_AE"),
  DE_DE("de_DE"),
  ZH_CN("zh_CN"),
  ID_ID("id_ID"),
  NL_NL("nl_NL"),
  CA_ES("ca_ES"),
  VI_VN("vi_VN"),
  KO_KR("ko_KR"),
  ET_EE("et_EE"),
  PL_PL("pl_PL"),
  RU_RU("ru_RU"),
  TH_TH("th_TH"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Match is exact and case-sensitive, so "fr_fr" or "en-US" falls back to UNKNOWN__ rather than
     * throwing like valueOf.
     */
    fun safeValueOf(rawValue: String): Core_LanguageEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
