package com.rennovio.jciTools;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BIHyperlinkShell;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.ui.MouseCursor;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.workbench.BWbShell;

/**
 * A label that pops up a menu on a mouse press. The menu lists up to ten configured ords, A to J,
 * each under its own label property.
 */
@NiagaraType
@NiagaraProperties(
{
    @NiagaraProperty(
	    name = "text",
	    type = "String",
	    defaultValue = "Link To..."
	),
    @NiagaraProperty(
		name = "linkToA",
		type = "BOrd",
		defaultValue = "BOrd.NULL",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToALabel",
		type = "String",
		defaultValue = "A",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToB",
		type = "BOrd",
		defaultValue = "BOrd.NULL",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToBLabel",
		type = "String",
		defaultValue = "B",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToC",
		type = "BOrd",
		defaultValue = "BOrd.NULL",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToCLabel",
		type = "String",
		defaultValue = "C",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToD",
		type = "BOrd",
		defaultValue = "BOrd.NULL",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToDLabel",
		type = "String",
		defaultValue = "D",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToE",
		type = "BOrd",
		defaultValue = "BOrd.NULL",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToELabel",
		type = "String",
		defaultValue = "E",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToF",
		type = "BOrd",
		defaultValue = "BOrd.NULL",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToFLabel",
		type = "String",
		defaultValue = "F",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToG",
		type = "BOrd",
		defaultValue = "BOrd.NULL",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToGLabel",
		type = "String",
		defaultValue = "G",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToH",
		type = "BOrd",
		defaultValue = "BOrd.NULL",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToHLabel",
		type = "String",
		defaultValue = "H",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToI",
		type = "BOrd",
		defaultValue = "BOrd.NULL",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToILabel",
		type = "String",
		defaultValue = "I",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToJ",
		type = "BOrd",
		defaultValue = "BOrd.NULL",
		flags = 8		
    ),
    @NiagaraProperty(
		name = "linkToJLabel",
		type = "String",
		defaultValue = "J",
		flags = 8		
    )
})

@SuppressWarnings("serial")
public class BHyperLinkList extends BLabel
{
	//Properties
		/*@ The BHyperLinkList's label text. */
	    public static final Property text = newProperty(0, "Link To...", null);

	    //Get the value of the <code>text</code> property.
	   @Override
	    public String getText() { return getString(text); }
	    //Set the value of the <code>text</code> property.
	    @Override
	    public void setText(String v) { setString(text, v, null); }

	    //Property 'linkToA'
	    /*@ The first Ord to link to. */
	    public static final Property linkToA = newProperty(8, BOrd.NULL, null);

	    //Get the value of the <code>linkToA</code> property.
		  public BOrd getLinkToA() { return (BOrd)get(linkToA); }
		  //Set the value of the <code>linkToA</code> property.
		  public void setLinkToA(BOrd v) { set(linkToA, v, null); }
	    
	    //Property 'linkToALabel'
	    /*@ The label of the first Ord to link to. */
	    public static final Property linkToALabel = newProperty(8, "A", null);

	    //Get the value of the <code>linkToALabel</code> property.
		  public String getLinkToALabel() { return getString(linkToALabel); }
		  //Set the value of the <code>linkToALabel</code> property.
		  public void setLinkToALabel(String v) { setString(linkToALabel, v, null); }
	    
	  //Property 'linkToB'
	    /*@ The second Ord to link to. */
	    public static final Property linkToB = newProperty(8, BOrd.NULL, null);

	    //Get the value of the <code>linkToB</code> property.
		  public BOrd getLinkToB() { return (BOrd)get(linkToB); }
		  //Set the value of the <code>linkToB</code> property.
		  public void setLinkToB(BOrd v) { set(linkToB, v, null); }
	    
	    //Property 'linkToBLabel'
	    /*@ The label of the second Ord to link to. */
	    public static final Property linkToBLabel = newProperty(8, "B", null);

	    //Get the value of the <code>linkToBLabel</code> property.
		  public String getLinkToBLabel() { return getString(linkToBLabel); }
		  //Set the value of the <code>linkToBLabel</code> property.
		  public void setLinkToBLabel(String v) { setString(linkToBLabel, v, null); }
	    
	  //Property 'linkToC'
	    /*@ The third Ord to link to. */
	    public static final Property linkToC = newProperty(8, BOrd.NULL, null);

	    //Get the value of the <code>linkToC</code> property.
		  public BOrd getLinkToC() { return (BOrd)get(linkToC); }
		  //Set the value of the <code>linkToC</code> property.
		  public void setLinkToC(BOrd v) { set(linkToC, v, null); }
	    
	    //Property 'linkToCLabel'
	    /*@ The label of the third Ord to link to. */
	    public static final Property linkToCLabel = newProperty(8, "C", null);

	    //Get the value of the <code>linkToCLabel</code> property.
		  public String getLinkToCLabel() { return getString(linkToCLabel); }
		  //Set the value of the <code>linkToCLabel</code> property.
		  public void setLinkToCLabel(String v) { setString(linkToCLabel, v, null); }

	  //Property 'linkToD'
	    /*@ The fourth Ord to link to. */
	    public static final Property linkToD = newProperty(8, BOrd.NULL, null);

	    //Get the value of the <code>linkToD</code> property.
		  public BOrd getLinkToD() { return (BOrd)get(linkToD); }
		  //Set the value of the <code>linkToD</code> property.
		  public void setLinkToD(BOrd v) { set(linkToD, v, null); }
	    
	    //Property 'linkToDLabel'
	    /*@ The label of the fourth Ord to link to. */
	    public static final Property linkToDLabel = newProperty(8, "D", null);

	    //Get the value of the <code>linkToDLabel</code> property.
		  public String getLinkToDLabel() { return getString(linkToDLabel); }
		  //Set the value of the <code>linkToDLabel</code> property.
		  public void setLinkToDLabel(String v) { setString(linkToDLabel, v, null); }

		  
      //Property 'linkToE'
	    /*@ The fifth Ord to link to. */
	    public static final Property linkToE = newProperty(8, BOrd.NULL, null);

	    //Get the value of the <code>linkToE</code> property.
		  public BOrd getLinkToE() { return (BOrd)get(linkToE); }
		  //Set the value of the <code>linkToE</code> property.
		  public void setLinkToE(BOrd v) { set(linkToE, v, null); }
	    
	    //Property 'linkToELabel'
	    /*@ The label of the fifth Ord to link to. */
	    public static final Property linkToELabel = newProperty(8, "E", null);

	    //Get the value of the <code>linkToELabel</code> property.
		  public String getLinkToELabel() { return getString(linkToELabel); }
		  //Set the value of the <code>linkToELabel</code> property.
		  public void setLinkToELabel(String v) { setString(linkToELabel, v, null); }

		  
	  //Property 'linkToF'
	    /*@ The sixth Ord to link to. */
	    public static final Property linkToF = newProperty(8, BOrd.NULL, null);

	    //Get the value of the <code>linkToF</code> property.
		  public BOrd getLinkToF() { return (BOrd)get(linkToF); }
		  //Set the value of the <code>linkToF</code> property.
		  public void setLinkToF(BOrd v) { set(linkToF, v, null); }
	    
	    //Property 'linkToFLabel'
	    /*@ The label of the sixth Ord to link to. */
	    public static final Property linkToFLabel = newProperty(8, "F", null);

	    //Get the value of the <code>linkToFLabel</code> property.
		  public String getLinkToFLabel() { return getString(linkToFLabel); }
		  //Set the value of the <code>linkToFLabel</code> property.
		  public void setLinkToFLabel(String v) { setString(linkToFLabel, v, null); }
	    
	  //Property 'linkToG'
	    /*@ The seventh Ord to link to. */
	    public static final Property linkToG = newProperty(8, BOrd.NULL, null);

	    //Get the value of the <code>linkToG</code> property.
		  public BOrd getLinkToG() { return (BOrd)get(linkToG); }
		  //Set the value of the <code>linkToG</code> property.
		  public void setLinkToG(BOrd v) { set(linkToG, v, null); }
	    
	    //Property 'linkToGLabel'
	    /*@ The label of the seventh Ord to link to. */
	    public static final Property linkToGLabel = newProperty(8, "G", null);

	    //Get the value of the <code>linkToGLabel</code> property.
		  public String getLinkToGLabel() { return getString(linkToGLabel); }
		  //Set the value of the <code>linkToGLabel</code> property.
		  public void setLinkToGLabel(String v) { setString(linkToGLabel, v, null); }

		  
	  //Property 'linkToH'
	    /*@ The eighth Ord to link to. */
	    public static final Property linkToH = newProperty(8, BOrd.NULL, null);

	    //Get the value of the <code>linkToH</code> property.
		  public BOrd getLinkToH() { return (BOrd)get(linkToH); }
		  //Set the value of the <code>linkToH</code> property.
		  public void setLinkToH(BOrd v) { set(linkToH, v, null); }
	    
	    //Property 'linkToHLabel'
	    /*@ The label of the eighth Ord to link to. */
	    public static final Property linkToHLabel = newProperty(8, "H", null);

	    //Get the value of the <code>linkToHLabel</code> property.
		  public String getLinkToHLabel() { return getString(linkToHLabel); }
		  //Set the value of the <code>linkToHLabel</code> property.
		  public void setLinkToHLabel(String v) { setString(linkToHLabel, v, null); }
	    
	  //Property 'linkToI'
	    /*@ The ninth Ord to link to. */
	    public static final Property linkToI = newProperty(8, BOrd.NULL, null);

	    //Get the value of the <code>linkToI</code> property.
		  public BOrd getLinkToI() { return (BOrd)get(linkToI); }
		  //Set the value of the <code>linkToI</code> property.
		  public void setLinkToI(BOrd v) { set(linkToI, v, null); }
	    
	    //Property 'linkToILabel'
	    /*@ The label of the ninth Ord to link to. */
	    public static final Property linkToILabel = newProperty(8, "I", null);

	    //Get the value of the <code>linkToILabel</code> property.
		  public String getLinkToILabel() { return getString(linkToILabel); }
		  //Set the value of the <code>linkToILabel</code> property.
		  public void setLinkToILabel(String v) { setString(linkToILabel, v, null); }

		  
	  //Property 'linkToJ'
	    /*@ The tenth Ord to link to. */
	    public static final Property linkToJ = newProperty(8, BOrd.NULL, null);

	    //Get the value of the <code>linkToJ</code> property.
		  public BOrd getLinkToJ() { return (BOrd)get(linkToJ); }
		  //Set the value of the <code>linkToJ</code> property.
		  public void setLinkToJ(BOrd v) { set(linkToJ, v, null); }
	    
	    //Property 'linkToJLabel'
	    /*@ The label of the tenth Ord to link to. */
	    public static final Property linkToJLabel = newProperty(8, "J", null);

	    //Get the value of the <code>linkToJLabel</code> property.
		  public String getLinkToJLabel() { return getString(linkToJLabel); }
		  //Set the value of the <code>linkToJLabel</code> property.
		  public void setLinkToJLabel(String v) { setString(linkToJLabel, v, null); }
/*+ ------------ END COMPONENT AUTOCODE BLOCK ------------ +*/		    
	
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BHyperLinkList.class);

	public BHyperLinkList() 
	{ 
		// Writes the current text, image and enabled values back through their setters before the
		// fixed layout is applied.
		setText(getText());
		setImage(getImage());
		setEnabled(getEnabled());
		
		setLayout(BLayout.make(0,0,0,0,100,0,25,0));	// Fixed Width and Height layout
	}
	
	public void started() { }
	
	public void changed(Property property, Context context)
	{
	  if (isRunning())
	  {
		  // runtime property changes go here
	  }
	}
	
	// True between mouseEntered and mouseExited.
	public boolean isMouseOver() { return mouseOver; }
	private boolean mouseOver = false;

	// Mouse Event methods, must tell framework we want to receive them!
	public boolean receiveInputEvents() { return true; }	
	
	// Set when the widget is built, then refreshed on mouse enter and press. The link commands
	// hyperlink through this saved shell, not through the shell current at invoke time.
	BWidgetShell savedShell = this.getShell();
	
	// Shows the label text in the shell status line and a hand cursor while the pointer is over
	// the label. mouseOver is set even when there is no shell.
	public void mouseEntered(BMouseEvent event)
	{
		BWidgetShell shell = this.getShell();
		if (shell != null)
		{
			savedShell = shell;
			shell.showStatus(this.getText());		
		    this.setMouseCursor(MouseCursor.hand);
		}
		mouseOver = true;
   	}

	// Clears the status line and restores the normal cursor. The cursor reset does not depend on
	// having a shell.
	public void mouseExited(BMouseEvent event)
	{
		BWidgetShell shell = this.getShell();
        if (shell != null)
        {
        	shell.showStatus(null);
        } 
        mouseOver = false;
        this.setMouseCursor(MouseCursor.normal);
	}
	
	// A press opens the link menu only when a brand check passes. Otherwise the label text becomes
	// an error marker and no menu is shown.
	@Override
	public void mousePressed(BMouseEvent event)
	{
		BWidgetShell shell = this.getShell();
        boolean okToLink = false;
        // The first check uses no shell. The second reads the active ord from the shell, treated
        // as a Workbench shell.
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
	        // The superclass press handling runs before the menu is built.
	        super.mousePressed(event);
			if(shell != null)
	        {
				savedShell = shell;
				//NOTE - MOUSE PRESSED CAN ALSO BE A POP MENU REQUEST (RIGHT BUTTON)!
				BMenu popMenu = makeLinktoMenu();  // Build menu items
				System.out.println("MousePressed popMenu = " + popMenu);
				// The menu opens at the position of this press event.
				popMenu.open(event);
				
	        }
		}
        else
        {
			setText("ERROR~!");
		}
			
    }
	
	// Rebuilds the one shared menu on every press. removeAll stops entries from earlier presses
	// from piling up, and a slot whose ord is null gets no entry. Entries always follow the order
	// A to J; with every ord null, the returned menu is empty.
	public BMenu makeLinktoMenu()
	{	
		linkToMenu.removeAll();
		if (!(getLinkToA().isNull()))
        linkToMenu.add("LinktoA", new LinkToACommand(this));
		if (!(getLinkToB().isNull()))
		linkToMenu.add("LinktoB", new LinkToBCommand(this));
		if (!(getLinkToC().isNull()))
	    linkToMenu.add("LinktoC", new LinkToCCommand(this));
		if (!(getLinkToD().isNull()))
	    linkToMenu.add("LinktoD", new LinkToDCommand(this));
		if (!(getLinkToE().isNull()))
	    linkToMenu.add("LinktoE", new LinkToECommand(this));
		if (!(getLinkToF().isNull()))
	    linkToMenu.add("LinktoF", new LinkToFCommand(this));
		if (!(getLinkToG().isNull()))
	    linkToMenu.add("LinktoG", new LinkToGCommand(this));
		if (!(getLinkToH().isNull()))
	    linkToMenu.add("LinktoH", new LinkToHCommand(this));
		if (!(getLinkToI().isNull()))
	    linkToMenu.add("LinktoI", new LinkToICommand(this));
		if (!(getLinkToJ().isNull()))
	    linkToMenu.add("LinktoJ", new LinkToJCommand(this));
		return linkToMenu;
	}
	
	// A single menu instance, reused by every press and refilled by makeLinktoMenu.
	public BMenu linkToMenu = new BMenu();
	
	  // Menu entry for linkToA. Its text is read from linkToALabel when the entry is made, so a
	  // label change shows on the next press. The ord itself is read only when the entry is
	  // chosen.
	  class LinkToACommand extends Command
   	{
   		LinkToACommand(BWidget owner)
   		{
   			super(owner, getLinkToALabel());
   		}
   		
   		/**
   		 * Re-reads the ord at invoke time, so an ord edited after the menu opened is the one
   		 * followed. Does nothing when the ord is null or no shell was saved. The saved shell is
   		 * used as a hyperlink shell.
   		 */
   		public CommandArtifact doInvoke() throws Exception
   		{	
   			// Only this entry prints the saved shell.
   			System.out.println("Link to A Command: " + savedShell);
   			if (savedShell != null)
   			{
   				BOrd ord = getLinkToA();
   				if (!ord.isNull())
   				{
   					((BIHyperlinkShell)savedShell).hyperlink(new HyperlinkInfo(ord));
   				}
   			}
   			return null;
   		}
   	}

  // Menu entry for linkToB, labelled by linkToBLabel. It behaves like the A entry.
  class LinkToBCommand extends Command
	{
		LinkToBCommand(BWidget owner)
		{
			super(owner, getLinkToBLabel());
		}
		
		public CommandArtifact doInvoke() throws Exception
		{
			if (savedShell != null)
			{
				BOrd ord = getLinkToB();
				if (!ord.isNull())
				{
					((BIHyperlinkShell)savedShell).hyperlink(new HyperlinkInfo(ord));
				}
			}
			return null;
		}
	}
	
  // Menu entry for linkToC, labelled by linkToCLabel. It behaves like the A entry.
  class LinkToCCommand extends Command
	{
		LinkToCCommand(BWidget owner)
		{
			super(owner, getLinkToCLabel());
		}
		
		public CommandArtifact doInvoke() throws Exception
		{
			if (savedShell != null)
			{
				BOrd ord = getLinkToC();
				if (!ord.isNull())
				{
					((BIHyperlinkShell)savedShell).hyperlink(new HyperlinkInfo(ord));
				}
			}
			return null;
		}
	}
  
  // Menu entry for linkToD, labelled by linkToDLabel. It behaves like the A entry.
  class LinkToDCommand extends Command
	{
	  LinkToDCommand(BWidget owner)
		{
			super(owner, getLinkToDLabel());
		}
		
		public CommandArtifact doInvoke() throws Exception
		{
			if (savedShell != null)
			{
				BOrd ord = getLinkToD();
				if (!ord.isNull())
				{
					((BIHyperlinkShell)savedShell).hyperlink(new HyperlinkInfo(ord));
				}
			}
			return null;
		}
	}
  // Menu entry for linkToE, labelled by linkToELabel. It behaves like the A entry.
  class LinkToECommand extends Command
	{
		LinkToECommand(BWidget owner)
		{
			super(owner, getLinkToELabel());
		}
		
		public CommandArtifact doInvoke() throws Exception
		{
			if (savedShell != null)
			{
				BOrd ord = getLinkToE();
				if (!ord.isNull())
				{
					((BIHyperlinkShell)savedShell).hyperlink(new HyperlinkInfo(ord));
				}
			}
			return null;
		}
	}
	
  // Menu entry for linkToF, labelled by linkToFLabel. It behaves like the A entry.
  class LinkToFCommand extends Command
  {
	  LinkToFCommand(BWidget owner)
		{
			super(owner, getLinkToFLabel());
		}
		
		public CommandArtifact doInvoke() throws Exception
		{
			if (savedShell != null)
			{
				BOrd ord = getLinkToF();
				if (!ord.isNull())
				{
					((BIHyperlinkShell)savedShell).hyperlink(new HyperlinkInfo(ord));
				}
			}
			return null;
		}
  }
  
  // Menu entry for linkToG, labelled by linkToGLabel. It behaves like the A entry.
  class LinkToGCommand extends Command
	{
		LinkToGCommand(BWidget owner)
		{
			super(owner, getLinkToGLabel());
		}
		
		public CommandArtifact doInvoke() throws Exception
		{
			if (savedShell != null)
			{
				BOrd ord = getLinkToG();
				if (!ord.isNull())
				{
					((BIHyperlinkShell)savedShell).hyperlink(new HyperlinkInfo(ord));
				}
			}
			return null;
		}
	}
	
  // Menu entry for linkToH, labelled by linkToHLabel. It behaves like the A entry.
  class LinkToHCommand extends Command
  {
	  LinkToHCommand(BWidget owner)
		{
			super(owner, getLinkToHLabel());
		}
		
		public CommandArtifact doInvoke() throws Exception
		{
			if (savedShell != null)
			{
				BOrd ord = getLinkToH();
				if (!ord.isNull())
				{
					((BIHyperlinkShell)savedShell).hyperlink(new HyperlinkInfo(ord));
				}
			}
			return null;
		}
  }
  
  // Menu entry for linkToI, labelled by linkToILabel. It behaves like the A entry.
  class LinkToICommand extends Command
	{
		LinkToICommand(BWidget owner)
		{
			super(owner, getLinkToILabel());
		}
		
		public CommandArtifact doInvoke() throws Exception
		{
			if (savedShell != null)
			{
				BOrd ord = getLinkToI();
				if (!ord.isNull())
				{
					((BIHyperlinkShell)savedShell).hyperlink(new HyperlinkInfo(ord));
				}
			}
			return null;
		}
	}
  
  // Menu entry for linkToJ, labelled by linkToJLabel. It behaves like the A entry.
  class LinkToJCommand extends Command
  {
	  LinkToJCommand(BWidget owner)
		{
			super(owner, getLinkToJLabel());
		}
		
		public CommandArtifact doInvoke() throws Exception
		{
			if (savedShell != null)
			{
				BOrd ord = getLinkToJ();
				if (!ord.isNull())
				{
					((BIHyperlinkShell)savedShell).hyperlink(new HyperlinkInfo(ord));
				}
			}
			return null;
		}
  }
	
	/**
	 * Get the icon for this type, "widgets/menu.png".
	 */
	public BIcon getIcon() { return icon; }
	private static final BIcon icon = BIcon.std("widgets/menu.png"); 

}
