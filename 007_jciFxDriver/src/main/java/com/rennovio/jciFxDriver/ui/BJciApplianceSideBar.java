/*
 * Workbench side bar that shows one tree root per Fox session found under the known hosts and,
 * under each connected session, the nodes decoded from that user's nav file. The constructor
 * builds the Model, BTree and Controller and fills roots. started and stopped attach and detach
 * the nav listener; its events rebuild the roots on host or session changes, or reload one
 * session's nav file. Nodes load their children lazily into kids, and moving kids into oldKids
 * makes the next load rebuild them while keeping expansion by matching ords. Popup menus and
 * double clicks start, stop, connect or open stations through JciPlatformUtils, and the help
 * command opens the help file found when a nav file was last loaded.
 */
package com.rennovio.jciFxDriver.ui;

import com.rennovio.jciFxDriver.BJciUserMixIn;
import com.rennovio.jciFxDriver.appliance.BJciApplianceApp;
import com.rennovio.jciSupport.ReflectUtils;
import com.tridium.fox.sys.BFoxSession;

import java.awt.Desktop;
import java.io.File;

import javax.baja.file.BIFile;
import javax.baja.file.BLocalFileStore;
import javax.baja.gx.BImage;
import javax.baja.naming.BHost;
import javax.baja.naming.BISession;
import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.nav.BNavFileSpace;
import javax.baja.nav.BNavRoot;
import javax.baja.nav.NavEvent;
import javax.baja.nav.NavFileDecoder;
import javax.baja.nav.NavListener;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.SystemFiles;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BObject;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.pane.BTreePane;
import javax.baja.ui.tree.BTree;
import javax.baja.ui.tree.TreeController;
import javax.baja.ui.tree.TreeModel;
import javax.baja.ui.tree.TreeNode;
import javax.baja.ui.tree.TreeSubject;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.nav.menu.BNavMenuAgent;
import javax.baja.workbench.sidebar.BWbSideBar;

public class BJciApplianceSideBar extends BWbSideBar implements NavListener
{


  //Type
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciApplianceSideBar.class);


  public BJciApplianceSideBar() {
    // Requests a width of 120 and no preferred height.
    setPreferredSize(120D, 0D);

    model = new Model();
    tree = new BTree(model);
    tree.setController(new Controller());
    setContent(new BTreePane(tree));
    // Must run after model is set, because updateRoots builds SessionNodes on model and calls
    // model.updateTree; roots is already an empty array from its field initializer, so findRoot
    // finds nothing on this first pass.
    updateRoots();
  }


  public void started() {
    // The listener is registered only while the side bar is started; stopped removes it so the
    // global nav root stops sending events here.
    BNavRoot.INSTANCE.addNavListener(this);
  }

  public void stopped() {
    BNavRoot.INSTANCE.removeNavListener(this);
  }

  /**
   * Synchronized on the side bar so that two nav events never run updateRoots or reloadNavFile at
   * the same time.
   */
  public synchronized void navEvent(NavEvent event) {
    BINavNode src = event.getParent();

    // update whole tree on host or session changes
    if (src instanceof BHost || src instanceof BISession) {
      updateRoots();
    }

    if (event.getOldChildName()!=null) {
      // update a session on NavFile changes
      if(TextUtil.indexOf(new StringBuffer(event.getOldChildName()), "NavFile.nav")>=0) {
        SessionNode node = findRoot( event.getParentOrd().toString() );
        if( node!=null ) node.reloadNavFile();
      }
    }
  }

  /**
   * Collects the Fox sessions of every host in host order and replaces roots with the result, so
   * sessions that have gone drop out of the tree.
   */
  public void updateRoots() {
    Array acc = new Array(SessionNode.class);

    BHost[] hosts = BHost.getAllHosts();
    for( int i=0; i<hosts.length; i++ ) {
      BISession[] sessions = hosts[i].getChildSessions();

      for( int j=0; j<sessions.length; j++ ) {
        BISession session = sessions[j];
        // Only sessions whose type name is exactly "FoxSession" become roots, which is what lets
        // the commands cast a root's session to BFoxSession.
        if (session.getType().getTypeName().equals("FoxSession")) {
          // Reusing an existing root keeps the same tree node object; findRoot also clears its
          // cached children so they reload on next expansion.
          SessionNode node = findRoot( session );
          if( node==null ) {
            node = new SessionNode(model, session);
          }
          acc.add(node);
        }
      }
    }

    roots = acc;
    model.updateTree();
  }

  /**
   * Matches by object identity. Clearing kids without setting oldKids means the reloaded children
   * start collapsed.
   */
  public SessionNode findRoot(BISession session)
  {
    for( int i=0; i<roots.size(); i++ ) {
      SessionNode node = (SessionNode)roots.get(i);
      if( node.session == session ) {
        node.kids = null;
        return node;
      }
    }
    return null;
  }

  /**
   * Returns the first root in roots order whose session nav ord, as text, is a prefix of the given
   * ord, or null when none is.
   */
  public SessionNode findRoot(String ord)
  {
    for( int i=0; i<roots.size(); i++ ) {
      SessionNode node = (SessionNode)roots.get(i);
      if (ord.startsWith(node.session.getNavOrd().toString())) {
        return node;
      }
    }
    return null;
  }


  /**
   * Reads the outer roots array directly, so replacing roots and then calling updateTree is what
   * changes the visible root list.
   */
  public class Model extends TreeModel
  {
    public int getRootCount()          { return roots.size(); }
    public TreeNode getRoot(int index) { return (TreeNode)roots.get(index); }
  }


  /**
   * Tree node wrapping one nav node; the ord and icon are taken once at construction, while the
   * text is read from the nav node each time.
   */
  public class Node extends TreeNode
  {
    public Node(TreeModel model, Node parent, BINavNode navNode)
    {
      super(model, parent);
      this.navNode = navNode;
      // The ord is the key that preserve uses to match a rebuilt child with its earlier copy.
      this.ord = navNode.getNavOrd();
      this.icon = BImage.make(navNode.getNavIcon());
    }

    public String getText() { return navNode.getNavDisplayName(null); }

    public BImage getIcon() { return icon; }

    public boolean hasChildren() { return navNode.hasNavChildren(); }

    public int getChildCount() { return load().length; }

    public TreeNode getChild(int index) { return load()[index]; }

    public BMenu getMenu()
    {
      // Assumes every nav node shown in the tree is also a BObject.
      BObject target = (BObject)navNode;

      BMenu menu = BNavMenuAgent.makeFor(target).makeMenu(getTree(), target);
      if(menu != null) menu.getMenuItems();
      else menu = new BMenu();

      // Refresh and help items are appended to every node's menu, including the empty fallback
      // menu.
      menu.add("refreshTree", new RefreshTreeCommand(getTree(), lex.getText("refreshTree.label"), refreshIcon, lex.getText("refreshTree.description")));
      menu.add("userHelp",    new HelpCommand(getWbShell()));

      return menu;
    }

    /**
     * Loads children on first use and caches them. On any exception it prints the trace and caches
     * an empty array, so the node shows no children until kids is cleared again. oldKids is used
     * once and then dropped.
     */
    final Node[] load()
    {
      if (kids == null)
      {
        try
        {
          Node[] kids = doLoad(navNode);
          if (oldKids != null) { preserve(oldKids, kids); oldKids = null; }
          this.kids = kids;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          this.kids = new Node[0];
        }
      }
      return kids;
    }

    /**
     * Builds one child Node per nav child, with this node as parent; SessionNode overrides this to
     * supply the nav file's root instead.
     */
    Node[] doLoad(BINavNode navNode)
      throws Exception
    {
      BINavNode[] navKids = navNode.getNavChildren();
      Node[] kids = new Node[navKids.length];
      for(int i=0; i<kids.length; i++) kids[i] = new Node(getModel(), this, navKids[i]);
      return kids;
    }

    /**
     * For each new child, looks for an old child with an equal ord and copies its expanded state.
     * The old child's kids become the new child's oldKids, so the state carries down a level each
     * time a child loads. Unmatched children start collapsed.
     */
    void preserve(Node[] oldKids, Node[] curKids)
    {
      for(int i=0; i<curKids.length; i++)
      {
        Node cur = curKids[i];
        for(int j=0; j<oldKids.length; j++)
        {
          Node old = oldKids[j];
          if (cur.ord.equals(old.ord))
          {
            cur.setExpanded(old.isExpanded());
            cur.oldKids = old.kids;
            break;
          }
        }
      }
    }

    BOrd getHyperlink() { return navNode.getNavOrd(); }
    /**
     * Plain nodes have no session; only SessionNode returns one, and the Controller asks only
     * session roots.
     */
    BISession getSession() { return null; }

    BINavNode navNode;
    BOrd ord;
    BImage icon;
    Node[] kids;
    Node[] oldKids;
  }


  public class SessionNode extends Node
  {
    public SessionNode(TreeModel model, BISession session)
    {
      super(model, null, session);
      this.session = session;
      this.sHostname = session.getHost().getHostname();
      this.bRemoteStation = !sHostname.equalsIgnoreCase("localhost");
    }

    public String getText()
    {
      String nodeName = session.getNavDisplayName(null);
      if( !bRemoteStation ) {
        return nodeName;
      }

      int ndex = nodeName.indexOf("(");
      if( ndex>=0 ) nodeName = sHostname+" "+nodeName.substring(ndex);
      return nodeName;
    }

    /**
     * Remote roots use the host icon and local roots the site icon; the disabled variant marks a
     * session that is not connected.
     */
    public BImage getIcon()
    {
      if (session.isConnected()) return (bRemoteStation?hostIcon:siteIcon);
      else return (bRemoteStation?hostIcon.getDisabledImage():siteIcon.getDisabledImage());
    }

    public boolean getRemoteStation() {
      return bRemoteStation;
    }

    public String getHostname() {
      return sHostname;
    }


    /**
     * Moving kids into oldKids instead of just clearing them lets the rebuilt children keep their
     * expansion state.
     */
    void reloadNavFile() { oldKids = kids; kids = null; model.updateTree(); }

    /**
     * A session that is not connected gets no children. When connected, the user name comes from
     * the session context's "username" facet, or is empty without a context. The user service is
     * read from the station, and the user's nav file is decoded into a nav space whose root's
     * children become the tree's children.
     */
    Node[] doLoad(BINavNode navNode) throws Exception
    {
      if (session.isConnected())
      {
        Context cx = session.getSessionContext();
        String username = "";
        if( cx != null ) username = cx.getFacet("username").toString();
        String navfile;
        BUserService users = null;
        try {
          String foxRoot = "local:|fox:|station:|slot:/fxApp|";
          if( bRemoteStation ) foxRoot = "ip:"+sHostname+"|fox:|station:|slot:/fxApp|";
          BOrd serv = BOrd.make(foxRoot + "service:baja:UserService");
          users = (BUserService)serv.get();
          users.loadSlots();
        }
        catch( Exception e ) {
          // On failure users stays null, so the default nav file and an empty help file are used
          // below.
          System.out.println("...SessionNode.doLoad, userservice ERROR ");
        }

        navfile = getUserNavFile(username, users);
        // userHelpFile belongs to the side bar, not the node, so the session loaded last decides
        // which file HelpCommand opens.
        userHelpFile = getUserHelpFile(username, users);
        // The nav file ord is resolved relative to this session.
        BIFile navFile = (BIFile) BOrd.make(navfile).get((BObject) session);

        BNavFileSpace space = new NavFileDecoder(navFile).decodeDocument();
        return super.doLoad(space.getRootNode());
      }

      return new Node[0];
    }

    /**
     * Drops every item whose text contains Spy, Connect, Disconnect or Close; "Connect" also
     * matches "Disconnect". Under the JciApplianceProfile it then adds its own install, connect,
     * disconnect and close commands, enabled by remoteness and connection state.
     */
    public BMenu getMenu()
    {
      BMenu menu = super.getMenu();
      // remove the default Spy, Connect, Disconnect and Close items
      BMenuItem[] items = menu.getMenuItems();
      for( int i=0; i<items.length; i++ ) {
        if( items[i].getText().indexOf("Spy")>=0 ) menu.remove(items[i]);
        if( items[i].getText().indexOf("Connect") >= 0 ) menu.remove(items[i]);
        if( items[i].getText().indexOf("Disconnect") >= 0 ) menu.remove(items[i]);
        if( items[i].getText().indexOf("Close")>=0 ) menu.remove(items[i]);
      }

      if (ReflectUtils.isType(getWbShell().getProfile(), "JciApplianceProfile"))
      {
        BMenuItem installSite = menu.add("installSite", new InstallSiteCommand(getTree(), session));
        BMenuItem connect = menu.add("Connect", new ConnectCommand(getTree(), session));
        BMenuItem disconnect = menu.add("Disconnect", new DisconnectCommand(getTree(), session));
        menu.add("Close", new CloseCommand(getTree(), session));

        installSite.setEnabled(!bRemoteStation);
        connect.setEnabled(!session.isConnected());
        disconnect.setEnabled(session.isConnected());
      }

      menu.removeConsecutiveSeparators();

      return menu;
    }

    BOrd getHyperlink()
    {
      // Double click on a connected session opens its fxApp slot rather than the session node
      // itself.
      BOrd o = BOrd.make(session.getNavOrd(), "station:|slot:/fxApp");
      return o;
    }

    BISession getSession() { return session; }

    BISession session;
    String sHostname;
    boolean bRemoteStation;
  }


  /**
   * The label and other command text come from the lexicon key "installSite"; the item is enabled
   * only for local stations.
   */
  class InstallSiteCommand extends Command
  {
    InstallSiteCommand(BWidget owner, BISession session)
    {
      super(owner, lex, "installSite");
      this.session = session;
    }


    public CommandArtifact doInvoke() throws Exception
    {
      String stationName = ((BFoxSession)session).getStationName();
      JciPlatformUtils jciPlatform = new JciPlatformUtils(getWbShell());
      jciPlatform.installSite(stationName);

      return null;
    }

    BISession session;
  }


  /**
   * Resolves the station root relative to the session and saves it.
   */
  class SaveCommand extends Command
  {
    SaveCommand(BWidget owner, BISession session)
    {
      super(owner, "Save", saveIcon, null, null);
      this.session = session;
    }

    public CommandArtifact doInvoke() throws Exception
    {
      BStation station = (BStation)BOrd.make("station:|slot:/").get((BObject)session);
      station.save();

      return null;
    }

    BISession session;
  }


  /**
   * Starts a local station by name, or opens a dial-up link to a remote host. A failure shows a
   * dialog whose title comes from the lexicon and whose text is the exception. The same steps are
   * used by a double click on a disconnected root.
   */
  class ConnectCommand extends Command
  {
    ConnectCommand(BWidget owner, BISession session)
    {
      super(owner, "Connect");
      this.session = session;
      this.sHostname = session.getHost().getHostname();
      this.bRemoteStation = !sHostname.equalsIgnoreCase("localhost");
    }

    public CommandArtifact doInvoke() throws Exception
    {
      boolean bSucceeded = true;
      String errMsg = "";
      BWbShell shell = getWbShell();
      String stationName = ((BFoxSession)session).getStationName();
      JciPlatformUtils util = new JciPlatformUtils(shell);
      try {
        if( !bRemoteStation ) util.startStation(stationName);
        else util.openDialupOnline(sHostname);
      }
      catch(Exception e) {
        errMsg = e.toString();
        e.printStackTrace();
        bSucceeded = false;
      }

      if( !bSucceeded )
      {
        if( !bRemoteStation ) BDialog.message(shell, lex.getText("startStation.startFailed"), errMsg);
        else BDialog.message(shell, lex.getText("updateSite.openRemoteSiteFailed"), errMsg);
      }

      return null;
    }

    BISession session;
    String sHostname;
    boolean bRemoteStation;
  }

  /**
   * Disconnects the session and, for a local station only, stops it. Errors are only printed, and
   * the shell always goes to the home page afterwards.
   */
  class DisconnectCommand extends Command
  {
    DisconnectCommand(BWidget owner, BISession session)
    {
      super(owner, "Disconnect");
      this.session = session;
      this.sHostname = session.getHost().getHostname();
      this.bRemoteStation = !sHostname.equalsIgnoreCase("localhost");
    }

    public CommandArtifact doInvoke() throws Exception
    {
      BWbShell shell = getWbShell();
      String stationName = ((BFoxSession)session).getStationName();
      JciPlatformUtils util = new JciPlatformUtils(shell);
      try {
        session.disconnect();
        if( !bRemoteStation ) util.stopStation(stationName);
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      shell.hyperlink(home);

      return null;
    }

    BISession session;
    String sHostname;
    boolean bRemoteStation;
  }


  /**
   * Closes the session and stops the station by name, whether local or remote, then goes to the
   * home page.
   */
  class CloseCommand extends Command
  {
    CloseCommand(BWidget owner, BISession session)
    {
      super(owner, "Close", closeIcon, null, null);
      this.session = session;
    }

    public CommandArtifact doInvoke() throws Exception
    {
      BWbShell shell = getWbShell();
      String stationName = ((BFoxSession)session).getStationName();
      JciPlatformUtils util = new JciPlatformUtils(shell);
      try {
        session.close();
        util.stopStation(stationName);
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      shell.hyperlink(home);

      return null;
    }

    BISession session;
  }


  /**
   * Resolves the JciApplianceApp service relative to the shell's active ord and makes sure it has
   * a string property "rebuildNavFile", adding it if missing. It then writes a value stamped with
   * the current time in milliseconds, so each refresh normally stores a different string.
   */
  class RefreshTreeCommand extends Command
  {
    RefreshTreeCommand(BWidget owner, String label, BImage icon, String description)
    {
      super(owner, label, icon, null, description);
    }

    public CommandArtifact doInvoke()
    {
      try{
        BWbShell shell = getWbShell();
        BOrd serv = BOrd.make(shell.getActiveOrd(), "service:jciFxDriver:JciApplianceApp");
        BJciApplianceApp app = (BJciApplianceApp)serv.get();

        Property nav = app.getProperty("rebuildNavFile");
        if (nav == null)
        {
          BString st = BString.make("rebuildNavFile");
          app.add("rebuildNavFile", st);
          app.loadSlots();
          nav = app.getProperty("rebuildNavFile");
        }
        if (nav != null) app.setString(app.getProperty("rebuildNavFile"), "rebuildNavFile at " + System.currentTimeMillis());
      }
      catch (Exception e) {
        System.out.println("RefreshTreeCommand.rebuildNavFile ERROR = " + e.getMessage());
        e.printStackTrace();
      }
      return null;
    }
  }


  /**
   * Builds the help path from the Niagara home directory, the lexicon's directory name and either
   * the user's help file or the lexicon's default file name, then opens it with the desktop's
   * associated application.
   */
  class HelpCommand extends Command{

    HelpCommand(BWbShell shell)
    {
      super(shell, lex.getText("menuitem.help"), helpIcon, null, null);
    }

    public CommandArtifact doInvoke()
    {

      String homeDir = SystemFiles.getNiagaraHomeDirectory().getPath();
      String helpdir = lex.get("menuitem.helpDirName");
      String helpfilename = lex.get("menuitem.helpFileName");
      String helpfile = "";
      if (userHelpFile.length() > 0) { helpfilename = userHelpFile; }


      //build the help file path
      helpfile = homeDir + "/" + helpdir + "/" + helpfilename;
      // With home "C:\Niagara", directory "help" and file "guide.pdf", this gives
      // "C:/Niagara/help/guide.pdf".
      helpfile = TextUtil.replace(helpfile, "\\", "/");

      // resolve the help file ord to a local file
      boolean helpFound = false;
      String fname = "";
      String hfn = "";

      try{
        fname = "file:/" + helpfile;
        // Resolving the path as a file ord gives the local file's own path; when that fails, the
        // plain built path is opened instead.
        BIFile bif = (BIFile) BOrd.make(fname).resolve().get();
        BLocalFileStore blf = (BLocalFileStore)bif.getStore();
        hfn = blf.getLocalFile().toString();
        helpFound = true;
      }
      catch(Exception ex){
        System.out.println("...Helpfile Error, could not find: " + fname );
        ex.printStackTrace();
      }
      if (helpFound == true) { helpfile = hfn; }


      // open the help file with its associated application

      try {
        Desktop.getDesktop().open(new File(helpfile));
      }
      catch (Exception e) {
        e.printStackTrace();
      }


      return null;
    }

  }


  // Controller
  class Controller extends TreeController
  {
    /**
     * A null subject gives no popup; otherwise the active node supplies its own menu.
     */
    protected BMenu makePopup(TreeSubject subject)
    {
      BMenu menu = null;
      if(subject != null)
       menu = ((Node)subject.getActiveNode()).getMenu();
      return menu;
    }

    /**
     * On a disconnected session root, a double click starts or dials the station and reports
     * failure in a dialog. On a connected root it opens the fxApp slot, and on any other node it
     * opens that node's nav ord.
     */
    public void nodeDoubleClicked(BMouseEvent event, TreeNode node)
    {
      boolean bSucceeded = true;
      String errMsg = "";
      BWbShell shell = getWbShell();
      Node n = (Node)node;
      if (n instanceof SessionNode)
      {
        BFoxSession session = (BFoxSession)n.getSession();
        if (!session.isConnected())
        {
          SessionNode sessionNode = (SessionNode)n;
          String stationName = session.getStationName();
          JciPlatformUtils util = new JciPlatformUtils(shell);
          try {
            if( !sessionNode.getRemoteStation() ) util.startStation(stationName);
            else util.openDialupOnline(sessionNode.getHostname());
          }
          catch(Exception e) {
            errMsg = e.toString();
            e.printStackTrace();
            bSucceeded = false;
          }

          if( !bSucceeded ) {
            if( !sessionNode.getRemoteStation() ) BDialog.message(shell, lex.getText("startStation.startFailed"), errMsg);
            else BDialog.message(shell, lex.getText("updateSite.openRemoteSiteFailed"), errMsg);
          }

        }
        else
        {
          BOrd ord = n.getHyperlink();
          if (shell != null && ord != null) shell.hyperlink(ord);
        }

      }
      else
      {
        BOrd ord = n.getHyperlink();
        if (shell != null && ord != null) shell.hyperlink(ord);
      }
    }
  }



  /**
   * Returns the nav file ord text of the first user whose name matches, ignoring case. It falls
   * back to "file:^TenantNavFile.nav" when there is no service, no child list or no match.
   */
  public String getUserNavFile(String username, BUserService users)
  {
    String retNavFile = "file:^TenantNavFile.nav"; //default nav file
    if( users ==null) return retNavFile;

    BUser[] userlist = (BUser[]) users.getChildren(BUser.class);
    BUser usr = null;
    if (userlist == null) return retNavFile;

    for (int i=0; i <userlist.length; i++){
      if (username.equalsIgnoreCase(userlist[i].getUsername()))
      {
        usr = userlist[i];
        break;
      }
    }
    if (usr != null)
    {
    	usr.loadSlots();
    	BOrd nav = usr.getNavFile();
    	retNavFile = nav.toString();
    }

    return retNavFile;
  }

  //returns the user's help file for their local system
  public String getUserHelpFile(String username, BUserService users)
  {
    String retHelpFile = "";
    if( users == null ) return retHelpFile;

    BUser[] userlist = (BUser[]) users.getChildren(BUser.class);
    BUser usr = null;
    if( userlist==null) return retHelpFile;

    for (int i=0; i <userlist.length; i++){
      if( username.equalsIgnoreCase(userlist[i].getUsername())) {
        usr = userlist[i];
        break;
      }
    }

    if( usr==null ) return retHelpFile;
    usr.loadSlots();
    BValue usrMixinValue = usr.getMixIn( BJciUserMixIn.TYPE );
    BJciUserMixIn usrdetails = (BJciUserMixIn)usrMixinValue;
    if( usrdetails==null ) return retHelpFile;

    usrdetails.loadSlots();
    String hlpFile = usrdetails.getHelpFile();
    retHelpFile = hlpFile;   // help file for this user

    return retHelpFile;
  }



  static Lexicon lex = Lexicon.make(BJciApplianceSideBar.class);

  static BImage siteIcon = BImage.make("module://icons/x16/site.png");
  static BImage hostIcon = BImage.make("module://icons/x16/host.png");
  static BImage closeIcon = BImage.make("module://icons/x16/close.png");
  static BImage saveIcon = BImage.make("module://icons/x16/save.png");
  /**
   * Page opened after a disconnect or close.
   */
  static BOrd home = BOrd.make("local:|module://jciFxDriver/com/rennovio/jciFxDriver/ui/about.html");
  static BImage refreshIcon = BImage.make("module://icons/x16/refresh.png");
  static BImage helpIcon = BImage.make("module://icons/x16/questionMark.png");


  BUser usr;
  BOrd nav;
  BTree tree;
  Model model;
  Array roots = new Array(SessionNode.class);
  /**
   * Set each time a session's nav file loads, and read by HelpCommand when the help item runs.
   */
  String userHelpFile = ""; //loaded when the user navigation tree is created

}
