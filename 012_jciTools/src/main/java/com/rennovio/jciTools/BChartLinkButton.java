/*
 * A Workbench button that jumps to the history log of a device point. When the widget's bindings
 * change, the text after "points/" in the first binding's ORD is stored in historyPointName.
 * Pressing the button runs LinkCommand, which checks the brand through JciToolUtil and then
 * resolves that point under the active device. It builds a "history:/station/history" ORD from the
 * station name (resolved through stationOrd) and the point's first history extension, and
 * hyperlinks the shell to it. The command is attached in started() only inside a Workbench shell,
 * and removed in stopped().
 */
package com.rennovio.jciTools;

import javax.baja.driver.BDevice;
import javax.baja.gx.BImage;
import javax.baja.history.ext.BHistoryExt;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLayout;
import javax.baja.ui.BValueBinding;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.BWbShell;

@NiagaraType
@NiagaraProperties(
{
    @NiagaraProperty(
	    name = "text",
	    type = "String",
	    defaultValue = "Chart"
	),
    @NiagaraProperty(
	    name = "image",
	    type = "BImage",
	    defaultValue = "BImage.make(\"module://icons/x16/charts/line.png\")"
	),
	@NiagaraProperty(
		name = "historyPointName",
		type = "String",
		defaultValue = ""
	),
	@NiagaraProperty(
		name = "stationOrd",
		type = "BOrd",
		defaultValue = "BOrd.make(\"station:|slot:/stationName\")",
		flags = 4
	)
})
@SuppressWarnings("serial")
public class BChartLinkButton extends BButton 
{
	/*+ ------------ BEGIN COMPONENT AUTOCODE BLOCK ------------ +*/
	/* @Override for super-class properties and actions! */
	// Properties
	/* <editor-fold> */
		//Property text
		/*@ The button's text. */
		public static final Property text = newProperty(0, "Chart", null);
	   //Get the value of the <code>text</code> property.
	   public String getText() 
	   {
	       return getString(text); 
	   }
	   //Set the value of the <code>text</code> property.
	   public void setText(String v) 
	   { 
	     setString(text, v, null); 
	   }
	
	   
	   //Property image
	   /*@ The button's icon image, if any. */
	   public static final Property image = newProperty(0, BImage.make("module://icons/x16/charts/line.png"), null);
	
	   //Get the value of the <code>image</code> property.
	   public BImage getImage() 
	   {
	       return (BImage)get(image); 
	   }
	   
	   //Set the value of the <code>image</code> property.
	   public void setImage(BImage v) 
	   { 
	       set(image, v, null); 
	   }
		
	   
	   //Property historyPointName
	   /*@ The name of the point whose history is charted. */
	   public static final Property historyPointName = newProperty(0, "", null);
	   
	   //Get the value of the <code>historyPointName</code> property.
	   public String getHistoryPointName() 
	   {
		   return getString(historyPointName); 
	   }
	   
	   //Set the value of the <code>historyPointName</code> property.
	   public void setHistoryPointName(String v) 
	   { 
		   setString(historyPointName, v, null); 
	   }
   
	   //Property stationOrd
	   /*@ The ord resolving to the station name. */
	   public static final Property stationOrd = newProperty(4, BOrd.make("station:|slot:/stationName"), null);
	   
	   //Get the value of the <code>stationOrd</code> property.
	   public BOrd getStationOrd() 
	   {
		   return (BOrd)get(stationOrd);
	   }
	   
	   //Set the value of the <code>stationOrd</code> property.
	   public void setStationOrd(BOrd v) 
	   { 
		   set(stationOrd, v, null); 
	   }
   //</editor-fold>
	
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BChartLinkButton.class);

	public BChartLinkButton() 
	{ 
		setText(getText());
		setImage(getImage());
		setEnabled(getEnabled());
		
		setLayout(BLayout.make(0,0,0,0,100,0,25,0));	// Fixed Width and Height layout
	}	
		
	public void started() throws Exception
	{
		super.started();
		
		BWidgetShell shell = getShell();
		// doInvoke casts the shell to BWbShell, so the command is only attached in a Workbench
		// shell; in other shells the button has no command.
		if (shell instanceof BWbShell)
		{
			
			Command lc = new LinkCommand((BWbShell) shell);
			setCommand(lc, true, true);
		}
	}
	
	public void stopped() throws Exception
	{
		super.stopped();
		// Drops the command built in started(), so the next start attaches a new LinkCommand tied
		// to the shell current at that time.
		setCommand(null, true, true);
	}

	public void bindingsChanged()
	{
		BBinding[] binds = this.getBindings();
		BOrd boundOrd = null;
		BValueBinding abind = null;
		
		String ordstr = "";
		String ptname = "";
		
		if (binds.length > 0)
		{
			// Only the first binding is read, and it must be a BValueBinding for this cast to
			// succeed.
			abind = (BValueBinding)binds[0];
			boundOrd = abind.getOrd(); 
			ordstr = boundOrd.toString();
			if (ordstr.indexOf("points/") > -1)
			{
				// Adding 7 skips the length of "points/": "slot:/Drivers/Net/Dev1/points/ZoneTemp"
				// yields "ZoneTemp", and "points/Zone/Temp" yields "Zone/Temp". With no "points/",
				// the name becomes "".
				ptname = ordstr.substring(ordstr.indexOf("points/")+7);
			}
			// Only runs when a binding exists; with no bindings the previously stored name is
			// kept.
			this.setHistoryPointName(ptname);
		}
		super.bindingsChanged();
	}
	
	class LinkCommand extends Command
	{
		LinkCommand(BWbShell shell)
		{
			super(shell, BChartLinkButton.this.getText(), BChartLinkButton.this.getImage(), null, null);
		}
		
		public CommandArtifact doInvoke()
		{
			BWidgetShell shell = getShell();
			boolean okToLink = false;
			if (JciToolUtil.isFacilityExplorerBrand())
			{
				okToLink = true;
			}
			else if (JciToolUtil.isFacExpBrand(((BWbShell)shell).getActiveOrd()))
			{
				okToLink = true;
			}
			if (okToLink)
			{
				String histLink = "";
				String histName = "";
				BOrd actOrd = null;
				BOrd ptOrd = null;
				
				actOrd = ((BWbShell)shell).getActiveOrd();
				// The active ORD must resolve to a BDevice; this resolve and cast sit outside any
				// try block.
				BObject actObj = actOrd.resolve(shell).get();
				BDevice dev = (BDevice)actObj;
						
				//Resolve station name
				String stn = "";
				try
				{
					BOrd stnOrd = getStationOrd();
					// If resolution fails, stn stays "" and the empty-name check below prevents a
					// link.
					stn = stnOrd.resolve(dev).get().toString();
				}
				catch (Exception e1)
				{
					System.out.println("BChartLinkButton invoke ERROR: " + e1.getMessage());
				}
				//Resolve history name, using points/ptname
				
				try 
				{
					String ptname = getHistoryPointName();
					// For a device nav ORD "station:|slot:/Drivers/Net/Dev1" and point "ZoneTemp",
					// this gives "station:|slot:/Drivers/Net/Dev1/points/ZoneTemp".
					String ponav = dev.getNavOrd().toString() + "/points/" + ptname;
					ptOrd = BOrd.make(ponav);
					BComponent actPt = (BComponent)ptOrd.resolve(shell).get();
					// Slots are loaded so getChildren can see the point's extensions.
					actPt.loadSlots();
					BHistoryExt hist = null;
					BHistoryExt[] histories = actPt.getChildren(BHistoryExt.class);
					if (histories.length > 0)
					{
						// Only the first history extension is used if a point has several.
						hist = histories[0];
						hist.loadSlots();
						histName = hist.resolveHistoryName();
					}
					
					if (stn.length() > 0 && histName.length() > 0)
					{
						// For example, station "Main" and history "ZoneTemp" give
						// "history:/Main/ZoneTemp".
						histLink = "history:/"+stn+"/"+histName;
					}
				}
				catch (Exception e)
				{
					System.out.println("BChartLinkButton invoke ERROR: " + e.getMessage());
				}
				
				// Any earlier failure (unresolved station, missing point or no history extension)
				// lands here with an empty link and shows a dialog instead of navigating.
				if (histLink.length() == 0)
				{
					BDialog.error(shell, "No history link for point " + getHistoryPointName());
					return null;
				}
				// Now do the link
				try 
				{
					BOrd linkOrd = BOrd.make(histLink);
					System.out.println("BChartLinkButton invoke, link ORD = " + linkOrd.toString());
					((BWbShell)shell).hyperlink(linkOrd);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				// The failed check changes the button's own text and icon, and they stay that way
				// until they are set again.
				BChartLinkButton.this.setText("ERROR!");
				BChartLinkButton.this.setImage(BImage.make("module://icons/x16/error.png"));
				System.out.println("BChartLinkButton NOT Licensed for JCI Facility Explorer");
			}
	        return null; 		// No artifact
		}
	}
	
	public BIcon getIcon() { return icon; }
	private static final BIcon icon = BIcon.std("charts/line.png"); 
}
