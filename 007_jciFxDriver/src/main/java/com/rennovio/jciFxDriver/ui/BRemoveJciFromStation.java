/*
 * Copies a station from the user's ~stations folder under a new name, then rewrites the copy's
 * config.bog and the px files in its Graphics folder so that types from the listed jci modules are
 * dropped or replaced. The constructor builds the station dropdown, the name field and two command
 * buttons, then fills tagMap, which maps a module name to a table from type name to replacement:
 * an empty string drops the element, a value starting with '{' is an enum range, and anything else
 * is a new type or value. Create New Station copies the folder, then parses the original bog. It
 * streams a cleaned copy through updateBogChildren and cleanJciRefs, forgets the module prefixes
 * it learned from bog metadata, and rewrites the px files. The dropdown index and
 * getSelectedStation both depend on the same ~stations listing order, so the dropdown is refilled
 * only at the very end.
 */
package com.rennovio.jciFxDriver.ui;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import javax.baja.file.BDirectory;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.gx.BImage;
import javax.baja.io.ValueDocDecoder;
import javax.baja.io.ValueDocEncoder;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.FileUtil;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BBorder;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.px.PxDecoder;
import javax.baja.ui.px.PxEncoder;
import javax.baja.xml.XElem;
import javax.baja.xml.XWriter;

/**
 * BRemoveJciFromStation
 */
public class BRemoveJciFromStation
        extends BDialog
{
    //region Type

    @Override
    public Type getType()
    {
        return TYPE;
    }

    /**
     * Registers the class with the Baja type system; getType returns it so the framework treats
     * the dialog as this type and not as a plain BDialog.
     */
    public static final Type TYPE = Sys.loadType(BRemoveJciFromStation.class);

    //endregion Type

    //region windowClosing event thingy...

    @Override
    public void windowClosing( BWindowEvent e )
    {
        // Closing the window from its frame uses the same close() that the Cancel command runs, so
        // no station is copied on this path.
        close();
    }

    //endregion

    public BRemoveJciFromStation()
    {
        // The widgets are built first; building them only lists ~stations, so it does not need the
        // tables filled below, which are read later by cleanJciRefs and cleanPxLines.
        BEdgePane content = new BEdgePane();
        buildFieldPane(content); // get button pane, fillPane, and content all together...
        setContent(content);
        String space = " ";
        //Indent by one space per level
        indent = new String[20];
        indent[0] = "";
        // indent[n] holds n spaces for n from 0 to 19 and is indexed by nesting level when bog and
        // px lines are written, e.g. indent[3] is three spaces; nesting deeper than index 19 would
        // run past the array.
        for(int i = 1; i < 20; i++){
            indent[i] = indent[i - 1] + space;
        }

        // "&" is put first and must be replaced first, so the insertion order is kept
        xmlCharCodes = new LinkedHashMap<String, String>();
        xmlCharCodes.put("&", "&amp;");
        // A newline inside an attribute value becomes a character reference, so a multi-line value
        // still fits on the single line that writeToXmlFile writes for each element.
        xmlCharCodes.put("\n", "&#xa;");
        xmlCharCodes.put("<", "&lt;");
        xmlCharCodes.put(">", "&gt;");
        xmlCharCodes.put("\"", "&quot;");
        xmlCharCodes.put("'", "&#x27;");
        //Tags added to tagMap while parsing, removed again afterwards
        addedTags = new ArrayList<String>();
        jciBacnetParserModuleMap = new HashMap<String, String>();
        // No entries are ever put into this map, so checkTags finds no type under jciCoreParser or
        // under any prefix bound to it; only the m metadata naming that module gets stripped.
        jciCoreParserModuleMap = new HashMap<String, String>();
        jciFxDriverModuleMap = new HashMap<String, String>();
        jciFxDriverApplianceModuleMap = new HashMap<String, String>();
        jciFxDriverHxModuleMap = new HashMap<String, String>();
        jciLonParserModuleMap = new HashMap<String, String>();
        jciN2ParserModuleMap = new HashMap<String, String>();
        jciSupportModuleMap = new HashMap<String, String>();
        jciToolsModuleMap = new HashMap<String, String>();
        //Maintains a hashmap of module name -> module hashmap
        tagMap = new HashMap<String, HashMap<String, String>>();
        // Keys here are module names as they appear in bog m metadata; addTag later adds the short
        // prefixes used in type strings, pointing at these same inner maps.
        tagMap.put("jciBacnetParser", jciBacnetParserModuleMap);
        tagMap.put("jciCoreParser", jciCoreParserModuleMap);
        tagMap.put("jciFxDriver", jciFxDriverModuleMap);
        tagMap.put("jciFxDriverAppliance", jciFxDriverApplianceModuleMap);
        tagMap.put("jciFxDriverHx", jciFxDriverHxModuleMap);
        tagMap.put("jciLonParser", jciLonParserModuleMap);
        tagMap.put("jciN2Parser", jciN2ParserModuleMap);
        tagMap.put("jciSupport", jciSupportModuleMap);
        tagMap.put("jciTools", jciToolsModuleMap);

        //jciFxDriverModuleMap
        jciFxDriverModuleMap.put("ResourceFileInformation", "b:Folder");
        jciFxDriverModuleMap.put("JciAppToSystemHashMap", "");
        jciFxDriverModuleMap.put("N2NavSubscriber", "");
        jciFxDriverModuleMap.put("JciApplianceApp", "b:Folder");
        jciFxDriverModuleMap.put("JciGlobalPtExtFolder", "");
        jciFxDriverModuleMap.put("JciLink", "");
        jciFxDriverModuleMap.put("JciLinkFolder", "b:Folder");
        jciFxDriverModuleMap.put("JciPointSummaryFolder", "b:Folder");
        jciFxDriverModuleMap.put("JciPointGroup", "b:Folder");
        jciFxDriverModuleMap.put("JciPointGroupFolder", "b:Folder");
        jciFxDriverModuleMap.put("JciPointGroupPoint", "b:Folder");
        jciFxDriverModuleMap.put("JciHandheldHxProfile", "workbench:DefaultWbWebProfile");
        jciFxDriverModuleMap.put("JciHxAlarmConsole", "");
        jciFxDriverModuleMap.put("JciHxAlarmRecord", "");
        jciFxDriverModuleMap.put("JciLoginTemplate", "web:DefaultLoginTemplate");
        jciFxDriverModuleMap.put("JciMobileDeviceInfo", "");
        jciFxDriverModuleMap.put("JciAlarmProfile", "");
        jciFxDriverModuleMap.put("JciApplianceSideBar", "");
        jciFxDriverModuleMap.put("JciImportManager", "");
        jciFxDriverModuleMap.put("JciSaveToRestoreFromBog", "");
        jciFxDriverModuleMap.put("JciWebApplianceProfile", "workbench:DefaultWbWebProfile");
        jciFxDriverModuleMap.put("JciWebApplianceSideBar", "");
        jciFxDriverModuleMap.put("LinkOrdFE", "");
        jciFxDriverModuleMap.put("ResourceFileInformationFE", "");
        jciFxDriverModuleMap.put("SystemTypeFE", "");
        jciFxDriverModuleMap.put("JciPlatformUtils", "");
        jciFxDriverModuleMap.put("JciUpgradeUtils", "");

        //jciSupportModuleMap
        jciSupportModuleMap.put("JciProxyPointMixin", "");
        jciSupportModuleMap.put("JciPtExtPrototypeException", "");
        jciSupportModuleMap.put("ReflectUtils", "");

        //jciToolsModuleMap
        jciToolsModuleMap.put("HyperLinkList", "");
        jciToolsModuleMap.put("JciExportDialog", "");
        jciToolsModuleMap.put("JciSystemStats", "");
        jciToolsModuleMap.put("JciSystemStatsManager", "");
        jciToolsModuleMap.put("LaunchButton", "");
        jciToolsModuleMap.put("LaunchLabel", "");
        jciToolsModuleMap.put("NumericCovFilter", "");
        jciToolsModuleMap.put("UpgradeRemoteStation", "");
        jciToolsModuleMap.put("UpgradeStation", "");
        jciToolsModuleMap.put("UpgradeStationProfile", "");
        jciToolsModuleMap.put("JciToolUtil", "");


        //jciBacnetParserModuleMap
        jciBacnetParserModuleMap.put("JciBacnetImportManager", "b:Folder");

        //jciFxDriverModuleMap
        jciFxDriverModuleMap.put("JciDeviceMixIn", "b:Folder");
        jciFxDriverModuleMap.put("JciUserMixIn", "");
        jciFxDriverModuleMap.put("JciSlickPointManager", "b:Folder");

        //jciFxDriverApplianceModuleMap
        jciFxDriverApplianceModuleMap.put("JciPointGroupFolderManager", "b:Folder");
        jciFxDriverApplianceModuleMap.put("JciLinkManager", "b:Folder");
        jciFxDriverApplianceModuleMap.put("JciPointLinkManager", "b:Folder");
        jciFxDriverApplianceModuleMap.put("JciGlobalPtExtMgr", "b:Folder");
        jciFxDriverApplianceModuleMap.put("JciApplianceUserManager", "b:Folder");
        // JciPointSummaryFolder is also in the jciFxDriver map; the inner maps are separate, so
        // the prefix in the type string decides which entry is used.
        jciFxDriverApplianceModuleMap.put("JciPointSummaryFolder", "b:Folder");
        jciFxDriverApplianceModuleMap.put("JciPointSummary", "b:Folder");
        jciFxDriverApplianceModuleMap.put("JciPointSummarySavedColumns", "b:Folder");


        //jciFxDriverHxModuleMap
        jciFxDriverHxModuleMap.put("JciHxAlarmSummary", "b:Folder");
        jciFxDriverHxModuleMap.put("JciHxAlarmDetails", "b:Folder");
        jciFxDriverHxModuleMap.put("JciHxPointSummary", "b:Folder");
        jciFxDriverHxModuleMap.put("JciHxPointGroupSummary", "b:Folder");
        jciFxDriverHxModuleMap.put("JciHxPointDetails", "b:Folder");
        jciFxDriverHxModuleMap.put("JciHxScheduleSummary", "b:Folder");
        jciFxDriverHxModuleMap.put("JciHxDeviceSummary", "b:Folder");
        jciFxDriverHxModuleMap.put("JciHxHistorySummary", "b:Folder");
        jciFxDriverHxModuleMap.put("JciHxHistoryView", "b:Folder");
        jciFxDriverHxModuleMap.put("JciHxMobileUserSummary", "b:Folder");
        jciFxDriverHxModuleMap.put("JciHxMobileDeviceConfig", "b:Folder");

        //jciLonParserModuleMap
        jciLonParserModuleMap.put("JciLonImportManager", "b:Folder");

        //jciN2ParserModuleMap
        jciN2ParserModuleMap.put("JciN2ImportManager", "b:Folder");

        //jciSupportModuleMap
        jciSupportModuleMap.put("JciProxyPointMixin", "b:Folder");

        //jciToolsModuleMap
        jciToolsModuleMap.put("JciSystemStatsManager", "b:Folder");


        //special case:
        jciFxDriverModuleMap.put("MyServlet", "");
        jciFxDriverModuleMap.put("FxService", "b:Folder");
        jciFxDriverModuleMap.put("MobileDeviceInfo", "b:Folder");
        jciFxDriverApplianceModuleMap.put("MyServlet", "");
        jciFxDriverHxModuleMap.put("MyServlet", "");

        // Prototypes:
        jciToolsModuleMap.put("LaunchButton", "b:Folder");
        jciToolsModuleMap.put("LaunchLabel", "b:Folder");
        jciToolsModuleMap.put("HyperLinkList", "b:Folder");

        //Enums expected to be saved to bogs, mapped to their ranges
        jciFxDriverModuleMap.put("JciPctAhuConfigTypes", "{Masd=1,Oasd=2,Madd=3,Oadd=4,Rooftop=5,Multizone=6}");
        jciFxDriverModuleMap.put("JciPctCentralCoolingConfigTypes", "{Cc=1,Cco=2}");
        jciFxDriverModuleMap.put("JciPctSystemTypes", "{Ahu=2005,FanCoil=2015,UnitVentilator=2035,CentralCooling=2050,CentralHeating=2060,HeatPump=2075,Vav=2095,Custom=2205,MonitorOnly=2225}");
        jciFxDriverModuleMap.put("JciPctVavConfigTypes", "{Sd=1,Dd=2,Ssd=3,Sdd=4}");
        jciSupportModuleMap.put("JciBACnetApplicationModeEnum", "{CoolOnly=1,HeatOnly=2,FanOnly=3,WaterFlush=4,Purge=5,Vent=6,Auto=7}");
        jciSupportModuleMap.put("JciBACnetEmergencyModeEnum", "{Normal=1,Pressurize=2,Depressurize=3,Purge=4,Shutdown=5}");
        jciSupportModuleMap.put("JciBACnetEnergyHoldOffModeEnum", "{Normal=1,EnergyHoldOff=2}");
        jciSupportModuleMap.put("JciBACnetFBPDNetworkSwitchoverEnum", "{Fbpd=1,Valve=2}");
        jciSupportModuleMap.put("JciBACnetOccupancyOverrideEnum", "{Occupied=1,UnOccupied=2,Bypass=3,Standby=4,NotSet=5}");
        jciSupportModuleMap.put("JciBACnetOccupanyScheduleEnum", "{Occupied=1,Unoccupied=2,Standby=3,NotSet=4}");
        jciSupportModuleMap.put("JciBACnetSummerWinterEnum", "{Summer=1,Winter=2}");
        jciSupportModuleMap.put("JciBACnetSystemModeEnum", "{CoolOnly=1,HeatOnly=2,FanOnly=3,WaterFlush=4,Purge=5,Auto=6}");
        jciSupportModuleMap.put("JciBACnetSystemResetEnum", "{Off=1,Reset=2}");
        jciSupportModuleMap.put("JciBACnetUnitEnableEnum", "{Shutdown=1,Enable=2}");
        jciSupportModuleMap.put("JciBACnetUnitResetEnum", "{Normal=1,Trigger=2}");
        jciSupportModuleMap.put("JciBACnetWarmupCooldownEnum", "{Normal=1,Warmup=2,Cooldown=3,Coast=4}");
        jciSupportModuleMap.put("JciLonAlarmTypeEnum", "{alNoCondition=0,alAlmCondition=1,alTotSvcAlm1=2,alTotSvcAlm2=3,alTotSvcAlm3=4,alLowLmtClr1=5,alLowLmtClr2=6,alHighLmtClr1=7,alHighLmtClr2=8,alLowLmtAlm1=9,alLowLmtAlm2=10,alHighLmtAlm1=11,alHighLmtAlm2=12,alFirAlm=13,alFirPreAlm=14,alFirTrbl=15,alFirSupv=16,alFirTestAlm=17,alFirTestPreAlm=18,alFirEnvcompMax=19,alFirMonitorCond=20,alFirMaintAlert=21,alNul=-1}");
        // Ranges may hold negative ordinals, and the ordinal written into v comes from the range,
        // so a stored value boolNul becomes -1@{boolFalse=0,boolTrue=1,boolNul=-1}.
        jciSupportModuleMap.put("JciLonBooleanEnum", "{boolFalse=0,boolTrue=1,boolNul=-1}");
        jciSupportModuleMap.put("JciLonCalendarTypeEnum", "{calGreg=0,calJul=1,calMeu=2,calNul=-1}");
        jciSupportModuleMap.put("JciLonChillerEnum", "{chlrOff=0,chlrStart=1,chlrRun=2,chlrPreshutdn=3,chlrService=4,chlrNull=-1}");
        jciSupportModuleMap.put("JciLonConfigSourceEnum", "{cfgLocal=0,cfgExternal=1,cfgNul=-1}");
        jciSupportModuleMap.put("JciLonCurrencyEnum", "{cuArgentinaPeso=0,cuAustraliaDollar=1,cuAustriaSchilling=2,cuBahrainDinar=3,cuBelgiumFranc=4,cuBrazilCruzeiroReal=5,cuBritainPound=6,cuCanadaDollar=7,cuCzechKoruna=8,cuChilePeso=9,cuChinaRenminbi=10,cuColombiaPeso=11,cuDenmarkKrone=12,cuEcuadorSucre=13,cuEuropeanCurrencyUnit=14,cuFinlandMarkka=15,cuFranceFranc=16,cuGermanyMark=17,cuGreeceDrachma=18,cuHongKongDollar=19,cuHungaryForint=20,cuIndiaRupee=21,cuIndonesiaRupiah=22,cuIrelandPunt=23,cuIsraelShekel=24,cuItalyLira=25,cuJapanYen=26,cuJordanDinar=27,cuKuwaitDinar=28,cuLebanonPound=29,cuMalaysiaRinggit=30,cuMaltaLira=31,cuMexicoPeso=32,cuNetherlandsGuilder=33,cuNewZealandDollar=34,cuNorwayKrone=35,cuPakistanRupee=36,cuPeruNewSol=37,cuPhilippinesPeso=38,cuPolandZloty=39,cuPortugalEscudo=40,cuSaudiArabiaRiyal=41,cuSingaporeDollar=42,cuSlovakKoruna=43,cuSouthAfricaRand=44,cuSouthKoreaWon=45,cuSpainPeseta=46,cuSpecialDrawingRights=47,cuSwedenKrona=48,cuSwitzerlandFranc=49,cuTaiwanDollar=50,cuThailandBaht=51,cuTurkeyLira=52,cuUnitedArabDirham=53,cuUnitedStatesDollar=54,cuUruguayNewPeso=55,cuVenezuelaBolivar=56,cuNul=-1}");
        jciSupportModuleMap.put("JciLonDaysOfWeekEnum", "{daySun=0,dayMon=1,dayTue=2,dayWed=3,dayThu=4,dayFri=5,daySat=6,dayNul=-1}");
        jciSupportModuleMap.put("JciLonDefrostModeEnum", "{dfmModeAmbient=0,dfmModeForced=1,dfmModeSync=2,dfmNul=-1}");
        jciSupportModuleMap.put("JciLonDefrostStateEnum", "{dfsStandby=0,dfsPumpdown=1,dfsDefrost=2,dfsDraindown=3,dfsInjectDly=4,dfsNul=-1}");
        jciSupportModuleMap.put("JciLonDefrostTermEnum", "{dfrTermTemp=0,dfrTermTime=1,dfrTermFirst=2,dfrTermLast=3,dfrNul=-1}");
        jciSupportModuleMap.put("JciLonDiscreteLevelsEnum", "{stOff=0,stLow=1,stMed=2,stHigh=3,stOn=4,stNul=-1}");
        jciSupportModuleMap.put("JciLonEmergEnum", "{emergNormal=0,emergPressurize=1,emergDepressurize=2,emergPurge=3,emergShutdown=4,emergFire=5,emergNul=-1}");
        jciSupportModuleMap.put("JciLonEvapEnum", "{evapNoCooling=0,evapCooling=1,evapEmergCooling=2,evapNul=-1}");
        jciSupportModuleMap.put("JciLonExControlEnum", "{exControlNone=0,exControlOther=1,exControlThisAddr=2,exControlNul=-1}");
        jciSupportModuleMap.put("JciLonFileRequestEnum", "{openToSend=0,openToReceive=1,closeFile=2,closeDeleteFile=3,directoryLookup=4,openToSendRa=5,openToReceiveRa=6,nul=-1}");
        jciSupportModuleMap.put("JciLonFileStatusEnum", "{fsXferOk=0,fsLookupOk=1,fsOpenFail=2,fsLookupErr=3,fsXferUnderway=4,fsIoErr=5,fsTimeoutErr=6,fsWindowErr=7,fsAuthErr=8,fsAccessUnavail=9,fsSeekInvalid=10,fsSeekWake=11,fsNul=-1}");
        jciSupportModuleMap.put("JciLonFireIndicatorEnum", "{fnUndefined=0,fnStrobeU=1,fnStrobeS=2,fnHorn=3,fnChime=4,fnBell=5,fnSounder=6,fnSpeaker=7,fnUniversal=8,fnNul=-1}");
        jciSupportModuleMap.put("JciLonFireInitEnum", "{fiUndefined=0,fiThermalFixed=1,fiSmokeIon=2,fiMultiIonThermal=3,fiSmokePhoto=4,fiMultiPhotoThermal=5,fiMultiPhotoIon=6,fiMultiPhotoIonThermal=7,fiThermalRor=8,fiMultiThermalRor=9,fiManualPull=10,fiWaterFlow=11,fiWaterFlowTamper=12,fiStatusOnly=13,fiManualCall=14,fiFiremanCall=15,fiUniveral=16,fiNul=-1}");
        jciSupportModuleMap.put("JciLonFireTestEnum", "{ftNormal=0,ftReset=1,ftTest=2,ftNotest=3,ftNul=-1}");
        jciSupportModuleMap.put("JciLonGfciStatusEnum", "{gfciUnknown=0,gfciNormal=1,gfciTripped=2,gfciTestFailed=3,gfciTestPassed=4,gfciTestNow=5,gfciNul=-1}");
        jciSupportModuleMap.put("JciLonHvacEnum", "{hvacAuto=0,hvacHeat=1,hvacMrngWrmup=2,hvacCool=3,hvacNightPurge=4,hvacPreCool=5,hvacOff=6,hvacTest=7,hvacEmergHeat=8,hvacFanOnly=9,hvacFreeCool=10,hvacIce=11,hvacMaxHeat=12,hvacEconomy=13,hvacDehumid=14,hvacCalibrate=15,hvacEmergCool=16,hvacEmergSteam=17,hvacNul=-1}");
        jciSupportModuleMap.put("JciLonHvacOveridEnum", "{hvoOff=0,hvoPosition=1,hvoFlowValue=2,hvoFlowPercent=3,hvoOpen=4,hvoClose=5,hvoMinimum=6,hvoMaximum=7,hvoUnused8=8,hvoUnused9=9,hvoUnused10=10,hvoUnused11=11,hvoUnused12=12,hvoUnused13=13,hvoUnused14=14,hvoUnused15=15,hvoUnused16=16,hvoPosition1=17,hvoFlowValue1=18,hvoFlowPercent1=19,hvoOpen1=20,hvoClosed1=21,hvoMinimum1=22,hvoMaximum1=23,hvoUnused24=24,hvoUnused25=25,hvoUnused26=26,hvoUnused27=27,hvoUnused28=28,hvoUnused29=29,hvoUnused30=30,hvoUnused31=31,hvoUnused32=32,hvoPosition2=33,hvoFlowValue2=34,hvoFlowPercent2=35,hvoOpen2=36,hvoClosed2=37,hvoMinimum2=38,hvoMaximum2=39,hvoUnused40=40,hvoUnused41=41,hvoUnused42=42,hvoUnused43=43,hvoUnused44=44,hvoUnused45=45,hvoUnused46=46,hvoUnused47=47,hvoUnused48=48,hvoNul=-1}");
        jciSupportModuleMap.put("JciLonHvacTypeEnum", "{hvtGeneric=0,hvtFanCoil=1,hvtVav=2,hvtHeatPump=3,hvtRooftop=4,hvtUnitVent=5,hvtChillCeil=6,hvtRadiator=7,hvtAhu=8,hvtSelfCont=9,hvtNul=-1}");
        jciSupportModuleMap.put("JciLonLearnModeEnum", "{lnRecall=0,lnLearnCurrent=1,lnLearnValue=2,lnReportValue=3,lnNul=-1}");
        jciSupportModuleMap.put("JciLonMotorStateEnum", "{motorStopped=0,motorStarting=1,motorAccelerating=2,motorAtStandby=3,motorAtNormal=4,motorAtReference=5,motorDecelerating=6,motorStopping=7,motorNul=-1}");
        jciSupportModuleMap.put("JciLonOccupancyEnum", "{occupied=0,unoccupied=1,bypass=2,standby=3,occNull=-1}");
        jciSupportModuleMap.put("JciLonOverrideEnum", "{ovRetain=0,ovSpecified=1,ovDefault=2,ovNul=-1}");
        jciSupportModuleMap.put("JciLonPriorityLevelEnum", "{prLevel0=0,prLevel1=1,prLevel2=2,prLevel3=3,pr1=4,pr2=5,pr3=6,pr4=7,pr6=8,pr8=9,pr10=10,pr16=11,prNul=-1}");
        jciSupportModuleMap.put("JciLonRegValUnitEnum", "{rvuNone=0,rvuW=1,rvuKw=2,rvuMw=3,rvuGw=4,rvuVar=5,rvuKvar=6,rvuMvar=7,rvuGvar=8,rvuWh=9,rvuKwh=10,rvuMwh=11,rvuGwn=12,rvuVarh=13,rvuKvarh=14,rvuMvarh=15,rvuGvarh=16,rvuV=17,rvuA=18,rvuCosf=19,rvuM3=20,rvuL=21,rvuMl=22,rvuUsgal=23,rvuGj=24,rvuMj=25,rvuMcal=26,rvuKcal=27,rvuMbtu=28,rvuKbtu=29,rvuMjh=30,rvuMls=31,rvuLs=32,rvuM3s=33,rvuC=34,rvuLh=35,rvuVa=36,rvuKva=37,rvuMva=38,rvuGva=39,rvuVah=40,rvuKvah=41,rvuMvah=42,rvuGvah=43,rvuNul=-1}");
        jciSupportModuleMap.put("JciLonSceneConfigEnum", "{scfSave=0,scfClear=1,scfReport=2,scfSize=3,scfFree=4,scfNul=-1}");
        jciSupportModuleMap.put("JciLonSceneEnum", "{scRecall=0,scLearn=1,scDisplay=2,scGroupOff=3,scGroupOn=4,scStatusOff=5,scStatusOn=6,scStatusMixed=7,scGroupStatus=8,scFlick=9,scTimeout=10,scTimeoutFlick=11,scDelayoff=12,scDelayoffFlick=13,scDelayon=14,scEnableGroup=15,scDisableGroup=16,scCleanon=17,scCleanoff=18,scWink=19,scReset=20,scMode1=21,scMode2=22,scMode3=23,scNul=-1}");
        jciSupportModuleMap.put("JciLonSettingEnum", "{setOff=0,setOn=1,setDown=2,setUp=3,setStop=4,setState=5,setNul=-1}");
        jciSupportModuleMap.put("JciLonTelcomStatesEnum", "{telNotinuse=0,telOffhook=1,telDialing=2,telDialcomp=3,telRingback=4,telIncoming=5,telRinging=6,telAnswered=7,telTalking=8,telHangingup=9,telHungupx=10,telHold=11,telUnhold=12,telRelease=13,telFulldup=14,telBlocked=15,telCwait=16,telDestbusy=17,telNetbusy=18,telError=19,telNul=-1}");
        jciSupportModuleMap.put("JciLonThermModeEnum", "{thermNoControl=0,thermInOut=1,thermModulating=2,thermNul=-1}");
        jciSupportModuleMap.put("JciLonValveModeEnum", "{valveNormal=0,valveCooling=1,valveHeating=2,valveEmergency=3,valveStrokeAdp=4,valveStrokeSyn=5,valveError=6,valveOverridden=7,valveNul=-1}");
        // These map to their equivalent jcin2 types
        jciSupportModuleMap.put("JciN2AlarmTypeEnum", "jcin2:JciN2AlarmTypeEnum");
        jciSupportModuleMap.put("JciN2ApplicationModeEnum", "jcin2:JciN2ApplicationModeEnum");
        jciSupportModuleMap.put("JciN2BoxInputModeEnum", "jcin2:JciN2BoxInputModeEnum");
        jciSupportModuleMap.put("JciN2BoxModeEnum", "jcin2:JciN2BoxModeEnum");
        jciSupportModuleMap.put("JciN2ComparisonEnum", "jcin2:JciN2ComparisonEnum");
        jciSupportModuleMap.put("JciN2EquipmentTypeEnum", "jcin2:JciN2EquipmentTypeEnum");
        jciSupportModuleMap.put("JciN2FanEquipmentEnum", "jcin2:JciN2FanEquipmentEnum");
        jciSupportModuleMap.put("JciN2FanTypeEnum", "jcin2:JciN2FanTypeEnum");
        jciSupportModuleMap.put("JciN2HvacModeEnum", "jcin2:JciN2HvacModeEnum");
        jciSupportModuleMap.put("JciN2ObjectType", "jcin2:JciN2ObjectType");
        jciSupportModuleMap.put("JciN2OccModeEnum", "jcin2:JciN2OccModeEnum");
        jciSupportModuleMap.put("JciN2OccScheduleEnum", "jcin2:JciN2OccScheduleEnum");
        jciSupportModuleMap.put("JciN2OffLowMediumHighEnum", "jcin2:JciN2OffLowMediumHighEnum");
        jciSupportModuleMap.put("JciN2OnSlowFastOffEnum", "jcin2:JciN2OnSlowFastOffEnum");
        jciSupportModuleMap.put("JciN2OsStrategyEnum", "jcin2:JciN2OsStrategyEnum");
        jciSupportModuleMap.put("JciN2OutputModesEnum", "jcin2:JciN2OutputModesEnum");
        jciSupportModuleMap.put("JciN2SetPointTypeEnum", "jcin2:JciN2SetPointTypeEnum");
        jciSupportModuleMap.put("JciN2TcModeEnum", "jcin2:JciN2TcModeEnum");
        jciSupportModuleMap.put("JciN2TecFanEnum", "jcin2:JciN2TecFanEnum");
        jciSupportModuleMap.put("JciN2TecModeEnum", "jcin2:JciN2TecModeEnum");
        jciSupportModuleMap.put("JciN2TecOccEffEnum", "jcin2:JciN2TecOccEffEnum");
        jciSupportModuleMap.put("JciN2TecSeqEnum", "jcin2:JciN2TecSeqEnum");
        jciSupportModuleMap.put("JciN2TecSetPtDeadBandEnum", "jcin2:JciN2TecSetPtDeadBandEnum");
        jciSupportModuleMap.put("JciN2TecStandByTimeEnum", "jcin2:JciN2TecStandByTimeEnum");
        jciSupportModuleMap.put("JciN2TecTempOccTimeEnum", "jcin2:JciN2TecTempOccTimeEnum");
        jciSupportModuleMap.put("JciN2TecUnOccTimeEnum", "jcin2:JciN2TecUnOccTimeEnum");
        jciSupportModuleMap.put("JciN2UnitTypeEnum", "jcin2:JciN2UnitTypeEnum");
        jciSupportModuleMap.put("JciN2UnvtChillerModeEnum", "jcin2:JciN2UnvtChillerModeEnum");
        jciSupportModuleMap.put("JciN2UnvtLedEnum", "jcin2:JciN2UnvtLedEnum");
        jciSupportModuleMap.put("JciN2UnvtPilotStatusEnum", "jcin2:JciN2UnvtPilotStatusEnum");
        jciSupportModuleMap.put("JciN2UnvtSaturationEnum", "jcin2:JciN2UnvtSaturationEnum");
        jciSupportModuleMap.put("JciN2VavEquipmentTypeEnum", "jcin2:JciN2VavEquipmentTypeEnum");
        jciSupportModuleMap.put("JciN2VmaHeatingEnum", "jcin2:JciN2VmaHeatingEnum");
        // Vma enums, mapped to their ranges
        jciSupportModuleMap.put("JciVmaOccMode4StatesEnum", "{unocc=0,stby=1,occ=2,noSched=3}");
        jciSupportModuleMap.put("JciVmaOccupancyModeEnum", "{unocc=0,stby=1,occ=2}");
    }

    /**
     * Lists ~stations on every call without caching, so the dropdown, getSelectedStation and
     * updateLocalStations each see the folders present at that moment, in the order listFiles
     * gives.
     */
    LocalStation[] getLocalStations()
    {

        // Array collects the LocalStation objects, and trim() hands them back as a LocalStation[],
        // which is what the cast at the end expects.
        Array acc = new Array(LocalStation.class);

        BFileSystem fs = BFileSystem.INSTANCE;
        // ~stations is resolved through the Baja file system; doCreateNewStation builds the same
        // folder by hand from the Niagara user home.
        BDirectory stationsDir = (BDirectory)fs.resolveFile(new FilePath("~stations"));

        //obtain list of all directories in ~stations/
        BIFile[] dirs = stationsDir.listFiles();

        //iterate through these directories, place the ones that have config.bog files in the array acc
        for (int i = 0; i < dirs.length; i++)
        {
            // Plain files in ~stations are ignored; only subfolders can count as stations.
            if (dirs[i].isDirectory())
            {
                BDirectory dir = (BDirectory)dirs[i];

                BIFile config = fs.findFile(dir.getFilePath().merge("config.bog"));

                // The null check drops any folder without config.bog, so such a folder never
                // reaches the dropdown.
                if (config != null)
                {
                    acc.add(new LocalStation(dir, config));
                }

            }
        }
        return (LocalStation[])acc.trim();

    }


    //Index refers to the same list that fills the dropdown
    LocalStation getSelectedStation(int index)
    {
        // The index comes from the dropdown, which was filled by an earlier call, so it names the
        // intended station only while ~stations still lists the same folders in the same order. An
        // index of -1 or one past the end prints an error and gives null, which doCreateNewStation
        // reports as no station selected.
        LocalStation[] locals = getLocalStations();
        if(index >= 0 && index < locals.length)
        {
            return locals[index];
        }
        else { System.out.println("ERROR: Selected index is not valid"); }
        return null;

    }

    // A single ~stations/FOO reference
    static class LocalStation
    {
        /**
         * config is the file found by getLocalStations; bog is looked up again at the same path,
         * so both refer to the station's config.bog, and bog is the one doCreateNewStation
         * decodes.
         */
        LocalStation(BDirectory dir, BIFile config)
        {
            this.name   = dir.getFileName();
            BFileSystem fs = BFileSystem.INSTANCE;
            this.bog = fs.findFile(dir.getFilePath().merge("config.bog"));
            this.dir    = dir;
            this.config = config;
        }

        /**
         * Returns the folder name, the same text the dropdown lists for this station.
         */
        @Override
        public String toString() { return name; }

        String name;
        BIFile bog;
        BDirectory dir;
        BIFile config;
    }


    /**
     * The top of the edge pane gets the selector and name field, and the bottom gets the bordered
     * button row.
     */
    public void buildFieldPane(BEdgePane content)
    {
        BGridPane fieldEditPane = new BGridPane(2); //Dual-column Pane: Field-Label (col 1) + Editor-for-value (col 2)
        fieldEditPane.setValign(BValign.top);
        fieldEditPane.setHalign(BHalign.left);

        // Pads the selector and name-field grid by 10.0 on each side.
        BBorderPane fillPane = new BBorderPane(buildFieldEditors(),10.0,10.0,10.0,10.0);
        fieldEditPane.add(null,fillPane); //null name, this Pane is passed "as is".

        //Next we build the button pane
        BGridPane buttonPane = makeButtonPane();
        BBorderPane btnBorderPane = new BBorderPane(buttonPane,5.0,5.0,5.0,5.0);
        btnBorderPane.setBorder(BBorder.solid);

        //Create this pane's content by linking the two objects together.
        content.setTop(fieldEditPane);
        content.setBottom(btnBorderPane);
    }

    public BWidget buildFieldEditors()
    {
        BGridPane pane = new BGridPane(2);
        pane.setValign(BValign.top);
        pane.setHalign(BHalign.left);

        //Stations found in ~stations
        LocalStation[] locals = getLocalStations();

        //Dropdown list of stations
        localStationField = new BListDropDown();
        // Items are added in the order getLocalStations returns, so a dropdown index is an index
        // into that array.
        for(int i = 0; i < locals.length; i++)
        {
            localStationField.getList().addItem(stationIcon,locals[i].name);
        }

        //Select first station by default
        localStationField.setSelectedIndex(0);

        // The names a to d only name the child slots; the two-column grid puts each label beside
        // its editor.
        pane.add("a",new BLabel("Select Station to Upgrade: "));
        pane.add("b",localStationField);
        //New station name field
        newStationName = new BTextField("",20);
        pane.add("c",new BLabel("New Station Name"));
        // A blank name is allowed; doCreateNewStation then uses the selected station's name
        // followed by NoJCI.
        pane.add("d",newStationName);

        return pane;
    }

    //Updates the list of stations available for selection in the dropdown list
    public void updateLocalStations(){
        // Runs after a station is created so the new folder appears; removeAllItems comes first so
        // earlier entries are not listed twice.
        LocalStation[] locals = getLocalStations();
        localStationField.getList().removeAllItems();
        for(int i = 0; i < locals.length; i++)
        {
            localStationField.getList().addItem(stationIcon,locals[i].name);
        }

    }

    private BGridPane makeButtonPane()
    {
        BGridPane buttonPane = new BGridPane();

        //Buttons-----------------------------------------------------------------

        createNewStationCmd       = new CreateNewStationCommand(this);
        // The button is made from the command, and enabling the command is what makes the button
        // clickable.
        bNewStation = BAbstractButton.make(createNewStationCmd);
        createNewStationCmd.setEnabled(true);
        buttonPane.add("bNewStation", bNewStation);

        cancelCmd       = new CancelCommand(this);
        bCancel = BAbstractButton.make(cancelCmd);
        cancelCmd.setEnabled(true);
        buttonPane.add("bCancel", bCancel);

        // Two columns put Create New Station and Cancel side by side, in the order they were
        // added.
        buttonPane.setColumnCount(2);

        return buttonPane;
    }


    ////
    // Command Definitions
    ////


    //Command that closes the dialog.
    class CancelCommand
            extends Command
    {
        /**
         * The owner is the dialog itself, as passed by makeButtonPane; invoking the command runs
         * doCancel.
         */
        CancelCommand(BWidget owner)
        {
            super(owner,"Cancel");
        }

        @Override
        public CommandArtifact doInvoke()
                throws Exception
        {
            return doCancel();
        }
    }





    /**
     * Gives back null, so closing the dialog produces no command artifact.
     */
    public CommandArtifact doCancel()
            throws Exception
    {
        //All this really does here is close the dialog box.
        close();
        return null;
    }

    //Command that creates a copy of the selected station without Jci references.
    class CreateNewStationCommand
            extends Command
    {
        CreateNewStationCommand(BWidget owner)
        {
            super(owner,"Create New Station");
        }

        @Override
        public CommandArtifact doInvoke()
                throws Exception
        {
            // Exceptions other than the IOException caught inside doCreateNewStation pass up from
            // here.
            return doCreateNewStation();
        }
    }



    /**
     * Steps run in this order: resolve the selected station, work out the target folder, confirm
     * an overwrite, copy the folder, replace the copied config.bog with a cleaned one, forget
     * learned prefixes, rewrite px files, refresh the dropdown.
     */
    public CommandArtifact doCreateNewStation()
            throws Exception
    {
        LocalStation selectedStation = getSelectedStation(localStationField.getSelectedIndex()); //Get station that's currently selected in dropdown box
        if(selectedStation == null){
            BDialog.message(null,"No Station Selected","Please select a station and try again");
            return null;
        }
        // Paths are joined with backslashes under the Niagara user home, so a station named Site1
        // is at the user home followed by \stations\Site1.
        String allStationsPath = Sys.getNiagaraUserHome().getAbsolutePath()+ "\\stations\\"; //path to all stations
        String oldStationPath = allStationsPath+selectedStation.name; //path to the old station selected
        //Name of the new station
        String stationName = newStationName.getText(); //gets name of new station from text field
        String newStationPath;
        // A blank name field gives the old path plus NoJCI, so Site1 is copied to Site1NoJCI.
        if(stationName.equals("")){
            newStationPath = oldStationPath + "NoJCI"; //default if new station was left blank
        } else {
            newStationPath = allStationsPath+stationName; //path to the new station (that was named)
        }
        File oldStationDir = new File(oldStationPath); //directory for old station
        File newStationDir = new File(newStationPath); //directory for new station
        // Comparing absolute paths stops a copy onto itself, where the delete below would remove
        // the source before copying it.
        if(newStationDir.getAbsoluteFile().equals(oldStationDir.getAbsoluteFile())){
            BDialog.message(null,"Invalid File Name","The new station must have a different name from the selected station.  Please try again");
            return null;
        }
        // if station of same name exists, ask if you want to overwrite

        int reply = 4;
        // reply starts at the value the check below proceeds on, so a new folder is made without a
        // prompt; when the folder already exists, the copy runs only if the confirm dialog returns
        // that same value.
        if(newStationDir.exists()){
            reply = BDialog.confirm(null, "Are you sure?",
                    "Are you sure?  This will overwrite your station of the same name", 12);
        }
        if(reply == 4){
            try {
                if(newStationDir.exists()){
                    // The old target is deleted first so files that only it had do not stay in the
                    // new station.
                    FileUtil.delete(newStationDir);
                }
                // Everything is copied, including the untouched config.bog and Graphics files,
                // which the next steps overwrite in place.
                FileUtil.copyDir(oldStationDir, newStationDir); //copies everything in old station folder to new station folder

                //now copy over the config.bog file with one that doesn't have any jci refs
                File outputBogFile = new File( newStationDir+"\\config.bog" );
                // The encoder writes straight to the copied config.bog, replacing the file copyDir
                // just put there.
                ValueDocEncoder.BogEncoderPlugin bEncode = new ValueDocEncoder.BogEncoderPlugin(outputBogFile);
                ValueDocDecoder.BogDecoderPlugin bDecode = null;
                try {
                    // The decoder reads the selected station's own bog and not the copy, so the
                    // source station is never written to.
                    bDecode = new ValueDocDecoder.BogDecoderPlugin(selectedStation.bog);
                    bEncode.setZipped(true); //Zipped FALSE for testing and debugging, otherwise zipped = TRUE

                    // The whole bog is parsed into an XElem tree before any cleaned line is
                    // written.
                    XElem elem = bDecode.getXmlParser().parse(); //Parses bog file
                    bEncode.getWriter().prolog(); //Writes xml prolog
                    // updateBog writes the root line, the cleaned children and the closing tag,
                    // and cleanJciRefs edits this tree in place as it goes.
                    updateBog(bEncode.getWriter(),elem); //writes the cleaned xml to the writer
                } finally {
                    // Both plugins are closed even if parsing or writing throws; bDecode is still
                    // null if its constructor failed, hence the check.
                    bEncode.close();
                    if(bDecode != null){
                        bDecode.close();
                    }
                }
                // Removes the prefixes addTag learned from this bog's metadata, so a later run on
                // another station starts from the module names alone; this is reached only when
                // the bog was written without an exception.
                clearAddedTags();
                // updatePx works out the new station's folder again from the name field and the
                // dropdown, so it runs before the dropdown is refilled.
                updatePx(newStationPath);
                updateLocalStations(); //updates dropdown list so now includes newly created station
            } catch (IOException e) {
                // An IOException from the delete, the copy or the bog writing lands here and is
                // reported as a bad name; other exceptions pass up to the command.
                BDialog.message(null,"Invalid File Name","You have input an invalid name for the station.  Please try again");
            }

        }
        return null;
    }

    //Returns true if text has a tag
    public boolean checkTags(String text){
        // Accepts only text with exactly one colon, such as pre:FxService: the part before it must
        // be a module name or learned prefix in tagMap, and the part after it a type in that
        // module's table. Text like b:Folder is false unless b has been learned as a prefix.
        String[] splitString = TextUtil.split(text,':');
        if(splitString.length == 2){
            if(tagMap.containsKey(splitString[0])){
                return tagMap.get(splitString[0]).containsKey(splitString[1]);
            }
        }
        return false;
    }
    //Adds extra tags that need to be checked.
    //Ensures new tags are still properly caught when applet is run more than once
    public void addTag(String[] newTag){
        // newTag is {prefix, moduleName} from an m attribute such as pre=jciSupport; a prefix
        // already in tagMap is left alone, so a module name is never remapped and a prefix seen
        // twice is recorded once.
        if(newTag.length == 2){
            if(!tagMap.containsKey(newTag[0])) {
                // The prefix shares the module's inner map, so pre:JciLonBooleanEnum now resolves
                // through jciSupport's entries; the caller has already checked that newTag[1] is a
                // key of tagMap.
                tagMap.put(newTag[0], tagMap.get(newTag[1]));
                addedTags.add(newTag[0]);
            }
        } else {System.out.println("ERROR: Parameter must be an array of two Strings");}
    }

    //Removes tags used to search for jci modules
    //Prevents issues when applet is run more than once
    public void clearAddedTags(){
        // Only prefixes recorded by addTag are removed; module names are never recorded there,
        // because addTag skips keys already present, so the constructor's entries stay. Removing a
        // key that is already gone changes nothing.
        for(int i = 0; i < addedTags.size(); i++){
            tagMap.remove(addedTags.get(i));
        }
    }

    //Currently remove attribute from element if the attribute has the undesired typing
    //Uses a given element and returns the edited element
    public XElem cleanJciRefs(XElem elem, boolean parentTypeChanged,XWriter outputBog, int level) {
        // Goes through one element's attributes in order: v and x values and t types are looked up
        // in tagMap and then replaced or mark the element for clearing, m metadata teaches new
        // prefixes, and every value is then escaped. Afterwards the element is emptied, written
        // here as a wrapped StatusString, or stripped of its metadata, and the same object is
        // returned.
        String attrName = "";
        String attrValue = "";
        String newAttrValue = "";
        // Holds names of attributes to drop, not positions; they are removed after the loop so
        // that removing one does not shift the attributes still being visited.
        ArrayList<String> removeIndices = new ArrayList<String>();

        // Set when any matched type maps to an empty string; the element's attributes are then
        // cleared, which updateBogChildren treats as an element to skip.
        boolean clearLine = false;
        // Any t attribute counts, jci or not, so an element that has its own type is never wrapped
        // as a StatusString.
        boolean typeFound = false;
        //Check & update each attribute of the given element
        for (int i=0; i<elem.attrSize(); i++){
            attrName = elem.attrName(i).toString();
            attrValue = elem.attrValue(i).toString();
            //This second layer of "if" cases is to make sure that only what's wanted is parsed
            //Tag found in value attribute
            if (attrName.equals("v") || attrName.equals("x")){
                // A range value splits into three parts at the colons:
                // range=E:pre:JciBACnetSummerWinterEnum gives range=E, pre and the type, and with
                // pre bound to jciSupport it becomes range=E:{Summer=1,Winter=2}.
                if (attrValue.startsWith("range=E:")) {
                    String[] splitString = TextUtil.split(attrValue,':');
                    if(splitString.length == 3){
                        if(checkTags(splitString[1] + ":" + splitString[2])){
                            newAttrValue = "range=E:" + tagMap.get(splitString[1]).get(splitString[2]);
                            // An empty replacement leaves exactly range=E:, which counts as a
                            // cleared type.
                            if(newAttrValue.equals("range=E:")){
                                clearLine = true;
                            } else{
                                elem.setAttr(i,newAttrValue);
                            }
                        }
                    }
                } else {
                    // A plain value such as pre:ReflectUtils is replaced whole; ReflectUtils maps
                    // to an empty string, so that element is cleared.
                    if (checkTags(attrValue)) {
                        String[] splitString = TextUtil.split(attrValue, ':');
                        if (splitString.length == 2) {
                            newAttrValue = tagMap.get(splitString[0]).get(splitString[1]);
                            if (newAttrValue.equals("")) {
                                clearLine = true;
                            } else {
                                elem.setAttr(i, newAttrValue);
                            }
                        }
                    }
                }

            }
            //Form of "t=element jcis:ElementType"
            else if (attrName.equals("t")) {
                typeFound = true;
                if (checkTags(attrValue)) {
                    String[] splitString = TextUtil.split(attrValue,':');
                    if(splitString.length == 2){
                        newAttrValue = tagMap.get(splitString[0]).get(splitString[1]);
                        if(newAttrValue.equals("")){
                            // For example t=pre:JciLink, with pre bound to jciFxDriver, maps to an
                            // empty string, so that element and everything under it are left out.
                            clearLine = true;
                        } else if(newAttrValue.startsWith("{")){
                            // An enum type maps to its range, which is no type: the slot becomes a
                            // dynamic enum whose value carries the range, so v="Winter" becomes
                            // v="2@{Summer=1,Winter=2}".
                            BEnumRange range = (BEnumRange)BEnumRange.DEFAULT.decodeFromString(newAttrValue);
                            // The v attribute is read as a tag of the range and its ordinal is
                            // written in front of the range, e.g. Sd under JciPctVavConfigTypes
                            // gives 1@{Sd=1,Dd=2,Ssd=3,Sdd=4}.
                            int v = elem.attrIndex("v");
                            elem.setAttr(v, range.tagToOrdinal(elem.attrValue(v).toString()) + "@" + newAttrValue);
                            elem.setAttr(i,"b:DynamicEnum");
                        } else{
                            // Any other replacement is a type name, e.g. pre:FxService becomes
                            // b:Folder, and pre:JciN2HvacModeEnum becomes jcin2:JciN2HvacModeEnum
                            // when pre is bound to jciSupport.
                            elem.setAttr(i,newAttrValue);
                        }
                    }

                }
            }
            else if (attrName.equals("m")){
                //Module metadata, of the form "prefix=moduleName"
                String[] splitString = TextUtil.split(attrValue,'=');
                //transfer found modules into Tag Map
                if(tagMap.containsKey(splitString[1])){
                    //adds the tag to tagmap for searches
                    addTag(splitString);
                    //Removes metadata
                    removeIndices.add(attrName);
                }
            }
            // Escape every attribute value in the map's insertion order, so "&" is handled before
            // the entities that contain it. For example, "a<b" becomes "a&lt;b" and not
            // "a&amp;lt;b". This runs after any tag replacement above, so the value is read again
            // from the element.
            Set<String> s = xmlCharCodes.keySet();
            Iterator<String> it = s.iterator();
            attrValue = elem.attrValue(i).toString();
            newAttrValue = attrValue;
            while(it.hasNext()){
                String replaceString = it.next().toString();
                newAttrValue = TextUtil.replace(newAttrValue,replaceString,xmlCharCodes.get(replaceString).toString());
            }
            // setAttr runs only when escaping changed something, so values without special
            // characters stay as parsed.
            if(!attrValue.equals(newAttrValue)){
                elem.setAttr(i,newAttrValue);
            }
        }
        // Clearing wins over wrapping and over metadata removal: the element then prints as a bare
        // tag such as <p>, and none of its children are written.
        if (clearLine){
            elem.clearAttr();
        } else if (!typeFound && parentTypeChanged && elem.attrIndex("v") != -1){
            //Wraps the value in a b:StatusString element
            attrValue = elem.attrValue(elem.attrIndex("v")).toString();
            // For example, the parent's t changed and a child p named x with v 42 has no t: it is
            // written as a p named x of type b:StatusString that holds a p named value with v 42,
            // and both are closed.
            elem.removeAttr("v");
            elem.addAttr("t","b:StatusString");
            String origElemString = elem.toString();
            elem.clearAttr();
            elem.addAttr("n","value");
            elem.addAttr("v",attrValue);
            // The wrapper and its inner value are written here, the value one level deeper,
            // because the caller sees only a bare tag afterwards and skips it along with any
            // children.
            writeToXmlFile(outputBog,indent[level]+origElemString);
            writeToXmlFile(outputBog,indent[level+1]+elem.toString());
            // substring(1,2) keeps only the first character of the tag name, which fits the
            // one-letter bog tags p, a and t.
            writeToXmlFile(outputBog,indent[level+1]+"</"+origElemString.substring(1,2)+">");
            writeToXmlFile(outputBog,indent[level]+"</"+elem.toString().substring(1,2)+">");
            // Clearing again makes the element print as a bare tag, so updateBogChildren does not
            // write it a second time.
            elem.clearAttr();
        }

        else {
            // Only m attributes whose module is a key of tagMap were listed, so metadata naming
            // other modules stays in the output.
            for(int i = 0; i < removeIndices.size(); i++){
                elem.removeAttr(removeIndices.get(i));
            }
        }

        removeIndices.clear();
        return elem;
    }

    /**
     * The root element is written as parsed, without cleanJciRefs, and its closing tag is always
     * </bajaObjectGraph>, so the root must be that element; its children start at level 0 with no
     * parent type change.
     */
    public void updateBog(XWriter outputBog, XElem elem){
        writeToXmlFile(outputBog,elem.toString());
        updateBogChildren(outputBog,elem,0,false);
        writeToXmlFile(outputBog,"</bajaObjectGraph>");
    }

    //Update next set of children. Recursive algorithm.
    public void updateBogChildren(XWriter outputBog, XElem elem, int level, boolean parentTypeChanged)
    {
        String currentLine = "";
        String endTag = "";
        boolean changed = false;
        int originalTypeIndex = -1;
        String originalType = "";
        int currentTypeIndex = -1;
        String currentType = "";


        // Each child is cleaned just before it is written, so a prefix learned from an m attribute
        // applies to that element's later attributes and to every element after it in document
        // order, but not to earlier ones.
        for(int i=0; i<elem.elems().length; i++){
            // A copy is taken before cleanJciRefs edits the child in place, so the original t can
            // be compared with the new one.
            XElem originalElem = elem.elems()[i].deepcopy();
            //Removes jci link in line i if needed
            elem.elems()[i] = cleanJciRefs(elem.elems()[i],parentTypeChanged,outputBog, level);
            XElem currentElem = elem.elems()[i];
            //Gets line i after cleanJciRefs possibly edited it
            currentLine = elem.elems()[i].toString();

            // changed is true only when the child has a t both before and after cleaning and the
            // two differ; a cleared child has no t and counts as unchanged, but it is skipped
            // anyway.
            originalTypeIndex = originalElem.attrIndex("t");
            currentTypeIndex = currentElem.attrIndex("t");
            if(originalTypeIndex != -1){
                if(currentTypeIndex != -1){
                    originalType = originalElem.attrValue(originalTypeIndex).toString();
                    currentType = currentElem.attrValue(currentTypeIndex).toString();
                    changed = !originalType.equals(currentType);
                } else{
                    changed = false;
                }
            } else{
                changed = false;
            }

            //Cleared elements are skipped
            if (!currentLine.equals("<p>") && !currentLine.equals("<a>") && !currentLine.equals("<t>")){
                // The children go between this line and its closing tag, one level deeper, and
                // learn whether this element's type changed, e.g. pre:JciPointGroup turned into
                // b:Folder. A line that prints as a bare <p>, <a> or <t> is skipped with its
                // children, whether cleanJciRefs cleared it or it had no attributes to begin with.
                writeToXmlFile(outputBog,indent[level]+currentLine);
                if (elem.elems()[i].elems().length > 0){
                    updateBogChildren(outputBog, elem.elems()[i],level+1,changed);
                }
                // The closing tag uses the one character after <, the same one-letter rule as in
                // cleanJciRefs.
                endTag = "</"+currentLine.substring(1,2)+">";
                writeToXmlFile(outputBog, indent[level]+endTag);
            }

        }
    }

    //Updates Px Files
    public void updatePx(String stationPath){
        // The copy's folder is found the same way doCreateNewStation found it: the entered name,
        // or the selected station's name plus NoJCI when the field is blank.
        LocalStation selectedStation = getSelectedStation(localStationField.getSelectedIndex());
        BFileSystem fs = BFileSystem.INSTANCE;

        String stationName = newStationName.getText();

        String newStationPath;
        if(stationName.equals("")){
            newStationPath = selectedStation.name + "NoJCI"; //new station path if no name specified
        } else {
            newStationPath = stationName; //name of new station path
        }

        // Graphics is looked up through ~stations; a station without that folder leaves
        // stationsDir null, and then no px file is touched.
        BDirectory stationsDir = (BDirectory)fs.findFile(new FilePath("~stations/"+newStationPath+"/Graphics")); //path to graphics folder
        if(stationsDir == null){
            return;
        }
        BIFile[] graphicsFiles = stationsDir.listFiles(); //list of all files in graphics folder
        for(int i = 0; i < graphicsFiles.length; i++){
            // Only names with exactly one dot and the px extension qualify, so Home.px is
            // rewritten while Home.old.px and files in subfolders of Graphics are not.
            String[] splitString = TextUtil.split(graphicsFiles[i].getFileName(),'.');
            if(splitString.length == 2 && splitString[1].equals("px")){
                try{
                    String graphicsPath = Sys.getNiagaraUserHome().getAbsolutePath() + "\\stations\\" + newStationPath + "\\Graphics\\"; //stores path as string
                    File graphicsDir = new File(graphicsPath); //turns string into File
                    // The px file is parsed fully into memory before cleanPxFile opens the same
                    // path for writing, so reading is finished before the file is replaced.
                    PxDecoder pxDecode = new PxDecoder(graphicsFiles[i]); //decoder for current px file pointed to by 'i'
                    XElem elem = pxDecode.parse(); //parse file into xml
                    cleanPxFile(elem,graphicsDir,graphicsFiles[i].getFileName()); //calls funct to clean px file


                } catch (Exception e) {
                    // A failure on one file is printed, and the loop goes on with the next file.
                    e.printStackTrace();
                }
            }
        }
    }

    //Removes JciSlickPointManager refs from a px file and saves it into the appropriate folder of chosen station
    public void cleanPxFile(XElem elem, File graphicsDir, String fileName){

        // The output path is the input file's own path, so the cleaned graphic replaces the copied
        // one in the new station.
        File outputPxFile = new File(graphicsDir+"\\"+fileName); //File object of px file
        PxEncoder pxEncode = null;
        try {
            pxEncode = new PxEncoder(outputPxFile);
            pxEncode.prolog(); //writes prolog
            writeToXmlFile(pxEncode,elem.toString()); //writes top line which contains attribute of px file
            // The root px element is written as parsed, and only its descendants are cleaned,
            // starting at indent level 0.
            cleanPxLines(elem,pxEncode,0); //cleans and writes each line of the px file
            writeToXmlFile(pxEncode,"</px>"); //writes end tag
            // On a normal run the encoder is closed here; if anything throws first, the catch
            // closes it, as long as it was created.
            pxEncode.close();
        } catch (Exception e){
            e.printStackTrace();
            if(pxEncode != null){
                try { pxEncode.close(); } catch (Exception ce) { ce.printStackTrace(); }
            }
        }
    }

    //Escapes attribute values, cuts off "|view:" parts and writes every line except JciSlickPointManager ones
    public void cleanPxLines(XElem elem, PxEncoder pxEncode, int level){
        // No type table is used here: each child's attributes are escaped and trimmed, the child
        // is written with a closing tag built from its own name, and the recursion goes one indent
        // level deeper.
        String currentLine = "";
        String attrValue = "";
        String newAttrValue = "";
        for(int i=0; i<elem.elems().length; i++){
            for(int j=0; j<elem.elems()[i].attrSize(); j++){
                Set<String> s = xmlCharCodes.keySet();
                Iterator<String> it = s.iterator();
                attrValue = elem.elems()[i].attrValue(j).toString();
                newAttrValue = attrValue;
                while(it.hasNext()){
                    String replaceString = it.next().toString();
                    newAttrValue = TextUtil.replace(newAttrValue,replaceString,xmlCharCodes.get(replaceString).toString());
                }
                // Everything from the first |view: onward is cut, so an ord such as
                // station:|slot:/Foo|view:pre:SomeView keeps only station:|slot:/Foo.
                if(newAttrValue.indexOf("|view:") >= 0){
                    newAttrValue = newAttrValue.substring(0,newAttrValue.indexOf("|view:"));
                }
                if(!attrValue.equals(newAttrValue)){
                    elem.elems()[i].setAttr(j,newAttrValue);
                }
            }
            currentLine = elem.elems()[i].toString(); //saves line i as string
            // An element whose line starts with <JciSlickPointManager is neither written nor
            // descended into, so its whole subtree is dropped; the escaping above does not change
            // tag names.
            if(!currentLine.startsWith("<JciSlickPointManager")){ //excludes JciSlickPointManager
                writeToXmlFile(pxEncode,indent[level]+currentLine);
                if (elem.elems()[i].elems().length > 0){
                    cleanPxLines(elem.elems()[i],pxEncode,level+1);
                }

                // The closing tag comes from the first space-separated word of the line, once > is
                // removed and substring(1) drops <: <Label text="x"> gives Label and <content>
                // gives content.
                String[] splitString = TextUtil.split(currentLine,' ');
                splitString[0] = TextUtil.replace(splitString[0],">","");
                writeToXmlFile(pxEncode,indent[level]+"</"+splitString[0].substring(1)+">");
            }
        }
    }

    //Writes a non-empty line to the xml writer
    public void writeToXmlFile(XWriter outputXml, String s){
        // An empty string writes nothing; every other string ends with a newline, so each call
        // writes one line of output.
        if(!s.equals("")){
            outputXml.write(s+"\n");
        }
    }

    //Calls previous function and prints string for testing.
    public void writeToXmlFile(XWriter outputXml, String s, boolean print){
        // With print set, the line is also echoed to standard output, then written the same way as
        // by the two-argument form.
        if(print){
            System.out.println(s);
        }
        writeToXmlFile(outputXml,s);
    }


    /**
     * One icon, loaded from the icons module, is shared by every station entry in the dropdown.
     */
    static final BImage stationIcon = BImage.make("module://icons/x16/database.png");
    BAbstractButton bCancel;
    BAbstractButton bNewStation;
    private Command cancelCmd;
    private Command createNewStationCmd;
    /**
     * Its selected index is turned into a station by getSelectedStation, for both the bog copy and
     * the px rewrite.
     */
    BListDropDown localStationField;
    BTextField newStationName;

    /**
     * Filled once in the constructor and shared by the bog writer and the px writer.
     */
    String[] indent;
    HashMap<String, String> jciBacnetParserModuleMap;
    HashMap<String, String> jciCoreParserModuleMap;
    HashMap<String, String> jciFxDriverModuleMap;
    HashMap<String, String> jciFxDriverApplianceModuleMap;
    HashMap<String, String> jciFxDriverHxModuleMap;
    HashMap<String, String> jciLonParserModuleMap;
    HashMap<String, String> jciN2ParserModuleMap;
    HashMap<String, String> jciSupportModuleMap;
    HashMap<String, String> jciToolsModuleMap;
    /**
     * Maps a module name or learned prefix to that module's type table; learned prefixes share the
     * module's table and are removed by clearAddedTags after each bog.
     */
    HashMap<String, HashMap<String, String>> tagMap;
    /**
     * LinkedHashMap keeps insertion order, and both escape loops depend on that order to replace &
     * before the other characters.
     */
    HashMap<String, String> xmlCharCodes;

    /**
     * Prefixes added by addTag while a bog is parsed; clearAddedTags reads it to remove them from
     * tagMap again.
     */
    ArrayList<String> addedTags;

}
