/*
 * Lists the selectable app languages, each with a language code, a country code, a string resource
 * for its localized name and a fixed native name. toString joins code and country with an
 * underscore, so FR_CA gives "fr_CA". The view model matches that key against event languages and
 * sends the same pair when saving. isSame decides whether a Locale corresponds to an entry.
 */
package com.dravono.apps.android.ui.me.language

import androidx.annotation.StringRes

import com.dravono.apps.android.ecomondo.R

import java.util.Locale

enum class LanguageEnum(val languageCode: String,
                        val languageCountry: String,
                        @StringRes val languageName: Int,
                        val languageNameNative: String) {
    AR_AE("ar", "AE", R.string.settings_language_ar_ae, "العربية"),
    EN_US("en", "US", R.string.settings_language_en_us, "English"),
    FR_FR("fr", "FR", R.string.settings_language_fr_fr, "Français"),
    FR_CA("fr", "CA", R.string.settings_language_fr_ca, "Français (Canada)"),
    IT_IT("it", "IT", R.string.settings_language_it_it, "Italiano"),
    PT_BR("pt", "BR", R.string.settings_language_pt_br, "Protuguês (Brasil)"),
    ES_ES("es", "ES", R.string.settings_language_es_es, "Español"),
    JA_JP("ja", "JP", R.string.settings_language_ja_jp, "日本語"),
    DE_DE("de", "DE", R.string.settings_language_de_de, "Deutsche"),
    ID_ID("id", "ID", R.string.settings_language_id_id, "Bahasa Indonesia"),
    NL_NL("nl", "NL", R.string.settings_language_nl_nl, "Nederlands"),
    ZH_CN("zh", "CN", R.string.language_code_zh, "中文"),
    CA_ES("ca", "ES", R.string.settings_language_ca_es, "Català"),
    VI_VN("vi", "VN", R.string.settings_language_vi_vn, "Tiếng Việt"),
    ET_EE("et", "EE", R.string.language_code_et, "Eestlane"),
    KO_KR("ko", "KR", R.string.settings_language_ko_kr, "한국어"),
    PL_PL("pl", "PL", R.string.settings_language_pl_pl, "Polski"),
    TH_TH("th", "TH", R.string.language_code_th, "ภาษาไทย"),
    RU_RU("ru", "RU", R.string.language_code_ru, "русский язык");


    override fun toString() = "${languageCode}_${languageCountry}"

    fun isSame(locale: Locale): Boolean {
        // AR_AE matches on language alone, so "ar" with any country or none counts. Every other
        // entry needs both parts to match, so fr_FR matches FR_FR but not FR_CA.
        return if (this == AR_AE) {
            locale.language == languageCode
        } else
            locale.country == languageCountry && locale.language == languageCode
    }
}
