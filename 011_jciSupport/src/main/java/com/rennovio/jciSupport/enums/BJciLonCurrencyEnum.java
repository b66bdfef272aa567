/*
 * Defines a frozen Niagara enum of 58 currency values: ordinals 0 to 56 without gaps, plus cuNul.
 * Each value is a singleton static field next to an int constant of the same ordinal, and
 * make(int) or make(String) return that singleton from the range all values share. The
 * annotation's list, the int constants and the fields each repeat every tag and ordinal. Adding or
 * renumbering a currency therefore means changing all three in the same way.
 */
package com.rennovio.jciSupport.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the LON type SNVT_currency_t, as FX Builder files name it.
 * cuNul, ordinal -1, is the LON null value ("no value") and is the default.
 */
@NiagaraType
@NiagaraEnum (
    range = {
      @Range(value = "cuArgentinaPeso", ordinal = 0),
      @Range(value = "cuAustraliaDollar", ordinal = 1),
      @Range(value = "cuAustriaSchilling", ordinal = 2),
      @Range(value = "cuBahrainDinar", ordinal = 3),
      @Range(value = "cuBelgiumFranc", ordinal = 4),
      @Range(value = "cuBrazilCruzeiroReal", ordinal = 5),
      @Range(value = "cuBritainPound", ordinal = 6),
      @Range(value = "cuCanadaDollar", ordinal = 7),
      @Range(value = "cuCzechKoruna", ordinal = 8),
      @Range(value = "cuChilePeso", ordinal = 9),
      @Range(value = "cuChinaRenminbi", ordinal = 10),
      @Range(value = "cuColombiaPeso", ordinal = 11),
      @Range(value = "cuDenmarkKrone", ordinal = 12),
      @Range(value = "cuEcuadorSucre", ordinal = 13),
      @Range(value = "cuEuropeanCurrencyUnit", ordinal = 14),
      @Range(value = "cuFinlandMarkka", ordinal = 15),
      @Range(value = "cuFranceFranc", ordinal = 16),
      @Range(value = "cuGermanyMark", ordinal = 17),
      @Range(value = "cuGreeceDrachma", ordinal = 18),
      @Range(value = "cuHongKongDollar", ordinal = 19),
      @Range(value = "cuHungaryForint", ordinal = 20),
      @Range(value = "cuIndiaRupee", ordinal = 21),
      @Range(value = "cuIndonesiaRupiah", ordinal = 22),
      @Range(value = "cuIrelandPunt", ordinal = 23),
      @Range(value = "cuIsraelShekel", ordinal = 24),
      @Range(value = "cuItalyLira", ordinal = 25),
      @Range(value = "cuJapanYen", ordinal = 26),
      @Range(value = "cuJordanDinar", ordinal = 27),
      @Range(value = "cuKuwaitDinar", ordinal = 28),
      @Range(value = "cuLebanonPound", ordinal = 29),
      @Range(value = "cuMalaysiaRinggit", ordinal = 30),
      @Range(value = "cuMaltaLira", ordinal = 31),
      @Range(value = "cuMexicoPeso", ordinal = 32),
      @Range(value = "cuNetherlandsGuilder", ordinal = 33),
      @Range(value = "cuNewZealandDollar", ordinal = 34),
      @Range(value = "cuNorwayKrone", ordinal = 35),
      @Range(value = "cuPakistanRupee", ordinal = 36),
      @Range(value = "cuPeruNewSol", ordinal = 37),
      @Range(value = "cuPhilippinesPeso", ordinal = 38),
      @Range(value = "cuPolandZloty", ordinal = 39),
      @Range(value = "cuPortugalEscudo", ordinal = 40),
      @Range(value = "cuSaudiArabiaRiyal", ordinal = 41),
      @Range(value = "cuSingaporeDollar", ordinal = 42),
      @Range(value = "cuSlovakKoruna", ordinal = 43),
      @Range(value = "cuSouthAfricaRand", ordinal = 44),
      @Range(value = "cuSouthKoreaWon", ordinal = 45),
      @Range(value = "cuSpainPeseta", ordinal = 46),
      @Range(value = "cuSpecialDrawingRights", ordinal = 47),
      @Range(value = "cuSwedenKrona", ordinal = 48),
      @Range(value = "cuSwitzerlandFranc", ordinal = 49),
      @Range(value = "cuTaiwanDollar", ordinal = 50),
      @Range(value = "cuThailandBaht", ordinal = 51),
      @Range(value = "cuTurkeyLira", ordinal = 52),
      @Range(value = "cuUnitedArabDirham", ordinal = 53),
      @Range(value = "cuUnitedStatesDollar", ordinal = 54),
      @Range(value = "cuUruguayNewPeso", ordinal = 55),
      @Range(value = "cuVenezuelaBolivar", ordinal = 56),
      @Range(value = "cuNul", ordinal = -1)
    },
    defaultValue = "cuNul"
)
public final class BJciLonCurrencyEnum extends BFrozenEnum
{
  // Private, so the 58 fields are the only instances and == compares values.
  private BJciLonCurrencyEnum(int ordinal) {
    super(ordinal);
  }

  // Maps an ordinal to its instance: make(54) returns cuUnitedStatesDollar and make(-1) returns
  // cuNul, the DEFAULT instance.
  public static BJciLonCurrencyEnum make(int ordinal)
  {
    // cuArgentinaPeso is used only as a handle on the range that all values share.
    return (BJciLonCurrencyEnum)cuArgentinaPeso.getRange().get(ordinal, false);
  }

  // Maps a tag to its instance: make("cuJapanYen") returns the value whose ordinal is 26.
  public static BJciLonCurrencyEnum make(String tag) {
    return (BJciLonCurrencyEnum)cuArgentinaPeso.getRange().get(tag);
  }

  // Ordinal 0 is a real currency, not "no value"; only -1 means no value, so an ordinal left at
  // zero reads as cuArgentinaPeso rather than cuNul.
  public static final int CU_ARGENTINA_PESO = 0;
  public static final BJciLonCurrencyEnum cuArgentinaPeso = new BJciLonCurrencyEnum(CU_ARGENTINA_PESO);
  public static final int CU_AUSTRALIA_DOLLAR = 1;
  public static final BJciLonCurrencyEnum cuAustraliaDollar = new BJciLonCurrencyEnum(CU_AUSTRALIA_DOLLAR);
  public static final int CU_AUSTRIA_SCHILLING = 2;
  public static final BJciLonCurrencyEnum cuAustriaSchilling = new BJciLonCurrencyEnum(CU_AUSTRIA_SCHILLING);
  public static final int CU_BAHRAIN_DINAR = 3;
  public static final BJciLonCurrencyEnum cuBahrainDinar = new BJciLonCurrencyEnum(CU_BAHRAIN_DINAR);
  public static final int CU_BELGIUM_FRANC = 4;
  public static final BJciLonCurrencyEnum cuBelgiumFranc = new BJciLonCurrencyEnum(CU_BELGIUM_FRANC);
  public static final int CU_BRAZIL_CRUZEIRO_REAL = 5;
  public static final BJciLonCurrencyEnum cuBrazilCruzeiroReal = new BJciLonCurrencyEnum(CU_BRAZIL_CRUZEIRO_REAL);
  public static final int CU_BRITAIN_POUND = 6;
  public static final BJciLonCurrencyEnum cuBritainPound = new BJciLonCurrencyEnum(CU_BRITAIN_POUND);
  public static final int CU_CANADA_DOLLAR = 7;
  public static final BJciLonCurrencyEnum cuCanadaDollar = new BJciLonCurrencyEnum(CU_CANADA_DOLLAR);
  // Ordinals follow this listed order, not strict alphabetical order of the tags: cuCzechKoruna
  // has 8 and cuChilePeso 9, so sorting the fields by name must not renumber them.
  public static final int CU_CZECH_KORUNA = 8;
  public static final BJciLonCurrencyEnum cuCzechKoruna = new BJciLonCurrencyEnum(CU_CZECH_KORUNA);
  public static final int CU_CHILE_PESO = 9;
  public static final BJciLonCurrencyEnum cuChilePeso = new BJciLonCurrencyEnum(CU_CHILE_PESO);
  public static final int CU_CHINA_RENMINBI = 10;
  public static final BJciLonCurrencyEnum cuChinaRenminbi = new BJciLonCurrencyEnum(CU_CHINA_RENMINBI);
  public static final int CU_COLOMBIA_PESO = 11;
  public static final BJciLonCurrencyEnum cuColombiaPeso = new BJciLonCurrencyEnum(CU_COLOMBIA_PESO);
  public static final int CU_DENMARK_KRONE = 12;
  public static final BJciLonCurrencyEnum cuDenmarkKrone = new BJciLonCurrencyEnum(CU_DENMARK_KRONE);
  public static final int CU_ECUADOR_SUCRE = 13;
  public static final BJciLonCurrencyEnum cuEcuadorSucre = new BJciLonCurrencyEnum(CU_ECUADOR_SUCRE);
  // cuEuropeanCurrencyUnit, ordinal 14, and cuSpecialDrawingRights, ordinal 47, are the two values
  // not named after a country; they still sit in the same gap-free run of ordinals.
  public static final int CU_EUROPEAN_CURRENCY_UNIT = 14;
  public static final BJciLonCurrencyEnum cuEuropeanCurrencyUnit = new BJciLonCurrencyEnum(CU_EUROPEAN_CURRENCY_UNIT);
  public static final int CU_FINLAND_MARKKA = 15;
  public static final BJciLonCurrencyEnum cuFinlandMarkka = new BJciLonCurrencyEnum(CU_FINLAND_MARKKA);
  public static final int CU_FRANCE_FRANC = 16;
  public static final BJciLonCurrencyEnum cuFranceFranc = new BJciLonCurrencyEnum(CU_FRANCE_FRANC);
  public static final int CU_GERMANY_MARK = 17;
  public static final BJciLonCurrencyEnum cuGermanyMark = new BJciLonCurrencyEnum(CU_GERMANY_MARK);
  public static final int CU_GREECE_DRACHMA = 18;
  public static final BJciLonCurrencyEnum cuGreeceDrachma = new BJciLonCurrencyEnum(CU_GREECE_DRACHMA);
  // Multi-word tags keep each word capitalised, and the int names split the words with
  // underscores: cuHongKongDollar pairs with CU_HONG_KONG_DOLLAR, 19.
  public static final int CU_HONG_KONG_DOLLAR = 19;
  public static final BJciLonCurrencyEnum cuHongKongDollar = new BJciLonCurrencyEnum(CU_HONG_KONG_DOLLAR);
  public static final int CU_HUNGARY_FORINT = 20;
  public static final BJciLonCurrencyEnum cuHungaryForint = new BJciLonCurrencyEnum(CU_HUNGARY_FORINT);
  public static final int CU_INDIA_RUPEE = 21;
  public static final BJciLonCurrencyEnum cuIndiaRupee = new BJciLonCurrencyEnum(CU_INDIA_RUPEE);
  public static final int CU_INDONESIA_RUPIAH = 22;
  public static final BJciLonCurrencyEnum cuIndonesiaRupiah = new BJciLonCurrencyEnum(CU_INDONESIA_RUPIAH);
  public static final int CU_IRELAND_PUNT = 23;
  public static final BJciLonCurrencyEnum cuIrelandPunt = new BJciLonCurrencyEnum(CU_IRELAND_PUNT);
  public static final int CU_ISRAEL_SHEKEL = 24;
  public static final BJciLonCurrencyEnum cuIsraelShekel = new BJciLonCurrencyEnum(CU_ISRAEL_SHEKEL);
  public static final int CU_ITALY_LIRA = 25;
  public static final BJciLonCurrencyEnum cuItalyLira = new BJciLonCurrencyEnum(CU_ITALY_LIRA);
  public static final int CU_JAPAN_YEN = 26;
  public static final BJciLonCurrencyEnum cuJapanYen = new BJciLonCurrencyEnum(CU_JAPAN_YEN);
  public static final int CU_JORDAN_DINAR = 27;
  public static final BJciLonCurrencyEnum cuJordanDinar = new BJciLonCurrencyEnum(CU_JORDAN_DINAR);
  public static final int CU_KUWAIT_DINAR = 28;
  public static final BJciLonCurrencyEnum cuKuwaitDinar = new BJciLonCurrencyEnum(CU_KUWAIT_DINAR);
  public static final int CU_LEBANON_POUND = 29;
  public static final BJciLonCurrencyEnum cuLebanonPound = new BJciLonCurrencyEnum(CU_LEBANON_POUND);
  public static final int CU_MALAYSIA_RINGGIT = 30;
  public static final BJciLonCurrencyEnum cuMalaysiaRinggit = new BJciLonCurrencyEnum(CU_MALAYSIA_RINGGIT);
  // cuMaltaLira (31), cuItalyLira (25) and cuTurkeyLira (52) share a word but are separate values,
  // each with its own ordinal and tag.
  public static final int CU_MALTA_LIRA = 31;
  public static final BJciLonCurrencyEnum cuMaltaLira = new BJciLonCurrencyEnum(CU_MALTA_LIRA);
  public static final int CU_MEXICO_PESO = 32;
  public static final BJciLonCurrencyEnum cuMexicoPeso = new BJciLonCurrencyEnum(CU_MEXICO_PESO);
  public static final int CU_NETHERLANDS_GUILDER = 33;
  public static final BJciLonCurrencyEnum cuNetherlandsGuilder = new BJciLonCurrencyEnum(CU_NETHERLANDS_GUILDER);
  public static final int CU_NEW_ZEALAND_DOLLAR = 34;
  public static final BJciLonCurrencyEnum cuNewZealandDollar = new BJciLonCurrencyEnum(CU_NEW_ZEALAND_DOLLAR);
  public static final int CU_NORWAY_KRONE = 35;
  public static final BJciLonCurrencyEnum cuNorwayKrone = new BJciLonCurrencyEnum(CU_NORWAY_KRONE);
  public static final int CU_PAKISTAN_RUPEE = 36;
  public static final BJciLonCurrencyEnum cuPakistanRupee = new BJciLonCurrencyEnum(CU_PAKISTAN_RUPEE);
  public static final int CU_PERU_NEW_SOL = 37;
  public static final BJciLonCurrencyEnum cuPeruNewSol = new BJciLonCurrencyEnum(CU_PERU_NEW_SOL);
  public static final int CU_PHILIPPINES_PESO = 38;
  public static final BJciLonCurrencyEnum cuPhilippinesPeso = new BJciLonCurrencyEnum(CU_PHILIPPINES_PESO);
  public static final int CU_POLAND_ZLOTY = 39;
  public static final BJciLonCurrencyEnum cuPolandZloty = new BJciLonCurrencyEnum(CU_POLAND_ZLOTY);
  public static final int CU_PORTUGAL_ESCUDO = 40;
  public static final BJciLonCurrencyEnum cuPortugalEscudo = new BJciLonCurrencyEnum(CU_PORTUGAL_ESCUDO);
  public static final int CU_SAUDI_ARABIA_RIYAL = 41;
  public static final BJciLonCurrencyEnum cuSaudiArabiaRiyal = new BJciLonCurrencyEnum(CU_SAUDI_ARABIA_RIYAL);
  public static final int CU_SINGAPORE_DOLLAR = 42;
  public static final BJciLonCurrencyEnum cuSingaporeDollar = new BJciLonCurrencyEnum(CU_SINGAPORE_DOLLAR);
  // cuSlovakKoruna, 43, is distinct from cuCzechKoruna, 8; make by tag needs the full tag to tell
  // them apart.
  public static final int CU_SLOVAK_KORUNA = 43;
  public static final BJciLonCurrencyEnum cuSlovakKoruna = new BJciLonCurrencyEnum(CU_SLOVAK_KORUNA);
  public static final int CU_SOUTH_AFRICA_RAND = 44;
  public static final BJciLonCurrencyEnum cuSouthAfricaRand = new BJciLonCurrencyEnum(CU_SOUTH_AFRICA_RAND);
  public static final int CU_SOUTH_KOREA_WON = 45;
  public static final BJciLonCurrencyEnum cuSouthKoreaWon = new BJciLonCurrencyEnum(CU_SOUTH_KOREA_WON);
  public static final int CU_SPAIN_PESETA = 46;
  public static final BJciLonCurrencyEnum cuSpainPeseta = new BJciLonCurrencyEnum(CU_SPAIN_PESETA);
  public static final int CU_SPECIAL_DRAWING_RIGHTS = 47;
  public static final BJciLonCurrencyEnum cuSpecialDrawingRights = new BJciLonCurrencyEnum(CU_SPECIAL_DRAWING_RIGHTS);
  public static final int CU_SWEDEN_KRONA = 48;
  public static final BJciLonCurrencyEnum cuSwedenKrona = new BJciLonCurrencyEnum(CU_SWEDEN_KRONA);
  public static final int CU_SWITZERLAND_FRANC = 49;
  public static final BJciLonCurrencyEnum cuSwitzerlandFranc = new BJciLonCurrencyEnum(CU_SWITZERLAND_FRANC);
  public static final int CU_TAIWAN_DOLLAR = 50;
  public static final BJciLonCurrencyEnum cuTaiwanDollar = new BJciLonCurrencyEnum(CU_TAIWAN_DOLLAR);
  public static final int CU_THAILAND_BAHT = 51;
  public static final BJciLonCurrencyEnum cuThailandBaht = new BJciLonCurrencyEnum(CU_THAILAND_BAHT);
  public static final int CU_TURKEY_LIRA = 52;
  public static final BJciLonCurrencyEnum cuTurkeyLira = new BJciLonCurrencyEnum(CU_TURKEY_LIRA);
  public static final int CU_UNITED_ARAB_DIRHAM = 53;
  public static final BJciLonCurrencyEnum cuUnitedArabDirham = new BJciLonCurrencyEnum(CU_UNITED_ARAB_DIRHAM);
  // make("cuUnitedStatesDollar").getOrdinal() is 54, and make(54) gives back this same instance,
  // so the two lookups round-trip.
  public static final int CU_UNITED_STATES_DOLLAR = 54;
  public static final BJciLonCurrencyEnum cuUnitedStatesDollar = new BJciLonCurrencyEnum(CU_UNITED_STATES_DOLLAR);
  public static final int CU_URUGUAY_NEW_PESO = 55;
  public static final BJciLonCurrencyEnum cuUruguayNewPeso = new BJciLonCurrencyEnum(CU_URUGUAY_NEW_PESO);
  // The highest ordinal is 56. A currency added after it would take 57 and needs the same tag and
  // ordinal in the annotation too.
  public static final int CU_VENEZUELA_BOLIVAR = 56;
  public static final BJciLonCurrencyEnum cuVenezuelaBolivar = new BJciLonCurrencyEnum(CU_VENEZUELA_BOLIVAR);
  // Declared last but given -1, so a table indexed by ordinal covers 0 to 56 and must handle cuNul
  // apart; the range holds 57 currencies plus this value.
  public static final int CU_NUL = -1;
  public static final BJciLonCurrencyEnum cuNul = new BJciLonCurrencyEnum(CU_NUL);
  // An alias, not a new instance, so DEFAULT == cuNul and DEFAULT.getOrdinal() is -1.
  public static final BJciLonCurrencyEnum DEFAULT = cuNul;

  // Returns the type that TYPE registers.
  public Type getType() { return TYPE; }
  // Declared after all 58 values, so static initialization creates each instance before
  // Sys.loadType runs for this class.
  public static final Type TYPE = Sys.loadType(BJciLonCurrencyEnum.class);
}
