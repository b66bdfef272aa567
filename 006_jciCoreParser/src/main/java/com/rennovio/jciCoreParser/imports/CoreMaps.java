package com.rennovio.jciCoreParser.imports;

/**
 * Class contains static objects necessary for core parsing
 * 
 */
public class CoreMaps {


  /**
   * HashMap that's used by core parsing to create enums for specific N2 units.
   */

  public static final JciToNiagaraUnitsHashMap JCI_TO_NIAGARA_UNITS_HASH_MAP = new JciToNiagaraUnitsHashMap();


  /**
   * HashMap that's used by core parsing to create enums for specific N2 enums.
   */

  public static final FxEnumToNiagaraEnumHashMap FX_NIAGARA_ENUM_HASH_MAP = new FxEnumToNiagaraEnumHashMap();


  /**
   * HashMap that's used by core parsing to look up enum sets for JCI units.
   */
  public static final JciUnitsEnumSetHashMap UNITS_ENUM_SET_HASH_MAP = new JciUnitsEnumSetHashMap();


  /**
   * HashMap that's used by core parsing to create enums for metasys enums.
   */
  public static final MetasysEnumToNiagaraEnumHashMap METASYS_NIAGARA_HASH_MAP = new MetasysEnumToNiagaraEnumHashMap();
}
