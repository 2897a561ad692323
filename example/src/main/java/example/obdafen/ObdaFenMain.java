/*
 * Builds one shell whose tab folder gets a tab per connect call; each tab's data is its
 * SessionTreeNode, which tab selection hands to the DBView and shell disposal closes. The plug-in
 * is loaded before anything else because the File menu, the context menus and the label provider
 * all ask the loaded session plug-ins through plugins(), the File menu once at build time and the
 * trees on each use. connect ties a TreeViewer to a DetailManager: selecting a node shows its
 * detail, and the context menu is rebuilt from plug-in actions each time it opens.
 */
package example.obdafen;

import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.obdafen.ObdafenImages;
import net.sourceforge.obdafen.dbviewer.DBTreeContentProvider;
import net.sourceforge.obdafen.dbviewer.DetailManager;
import net.sourceforge.obdafen.dbviewer.model.ColumnNode;
import net.sourceforge.obdafen.dbviewer.model.DatabaseNode;
import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.dbviewer.model.IndexNode;
import net.sourceforge.obdafen.dbviewer.model.TableNode;
import net.sourceforge.obdafen.dbviewer.model.TableSubTypeNode;
import net.sourceforge.obdafen.dialogs.CreateAliasDlg;
import net.sourceforge.obdafen.ext.DefaultSessionPlugin;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;
import net.sourceforge.obdafen.plugin.views.DBView;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * ObdaFen's main window, the host's part around the OpenEdge plug-in: loads ProgressPlugin through the host's
 * PluginManager, and shows one tab per session: the host's DB tree (with the nodes, icons, context-menu actions and
 * column/index attributes the plug-ins add) beside the host's DetailManager. File > Connect... asks for an alias in
 * the host's alias dialog (with the plug-ins' connection profile composites); the plug-ins' connection actions
 * follow it in the File menu. args[0] is the URL of the first session (default {@link #URL}, as {@link #USER}).
 */
public class ObdaFenMain {

    /**
     * Default URL of the first session; main also takes the session name from its databaseName
     * part.
     */
    public static final String URL = "jdbc:datadirect:openedge://localhost:5555;databaseName=sports";

    public static final String USER = "sysprogress";

    final Shell shell;

    final DBView dbView = new DBView();

    private final CTabFolder sessions;

    /**
     * Loading the plug-in first means plugins() already returns it when this constructor fills the
     * File menu and when connect builds trees.
     */
    public ObdaFenMain(Display display) throws ReflectiveOperationException {
        ObdaFenPlugin.getDefault().pluginManager.loadPlugin("net.sourceforge.obdafen.ext.progress.ProgressPlugin");
        shell = new Shell(display);
        shell.setText("ObdaFen");
        shell.setLayout(new FillLayout());
        shell.setSize(1100, 700);
        PlatformUI.setShell(shell);
        sessions = new CTabFolder(shell, SWT.NONE);
        // Switching tabs makes the DBView follow the session that connect stored as the tab's
        // data.
        sessions.addListener(SWT.Selection, e -> dbView.setSessionTreeNode((SessionTreeNode) e.item.getData()));
        // Closes every session when the window goes away; a failure is logged and the loop goes on
        // with the next tab.
        shell.addListener(SWT.Dispose, e -> {
            for (CTabItem item : sessions.getItems()) {
                try {
                    ((SessionTreeNode) item.getData()).close();
                } catch (Exception ex) {
                    ObdaFenPlugin.error("Error closing " + item.getText(), ex);
                }
            }
        });

        Menu bar = new Menu(shell, SWT.BAR);
        shell.setMenuBar(bar);
        MenuItem file = new MenuItem(bar, SWT.CASCADE);
        file.setText("&File");
        Menu fileMenu = new Menu(shell, SWT.DROP_DOWN);
        file.setMenu(fileMenu);
        MenuItem connect = new MenuItem(fileMenu, SWT.PUSH);
        connect.setText("&Connect...");
        connect.addListener(SWT.Selection, e -> askConnect());
        // Connection actions are read only once, here; null arrays and null entries are skipped
        // through orNone.
        for (DefaultSessionPlugin plugin : plugins()) {
            for (IAction action : orNone(plugin.getConnectionActions())) {
                MenuItem item = new MenuItem(fileMenu, SWT.PUSH);
                item.setText(action.getText());
                item.addListener(SWT.Selection, e -> action.run());
            }
        }
        new MenuItem(fileMenu, SWT.SEPARATOR);
        MenuItem exit = new MenuItem(fileMenu, SWT.PUSH);
        exit.setText("E&xit");
        exit.addListener(SWT.Selection, e -> shell.close());
    }

    public static void main(String[] args) throws Exception {
        Display display = Display.getDefault();
        ObdaFenMain main = new ObdaFenMain(display);
        String url = args.length > 0 ? args[0] : URL;
        // The session name is the databaseName value: the regex keeps what lies between
        // databaseName= and the next semicolon, e.g. ...;databaseName=sports gives sports; a URL
        // without databaseName is left unchanged, so the whole URL becomes the name. The password
        // is empty.
        main.connect(url.replaceFirst(".*databaseName=([^;]*).*", "$1"), url, USER, "");
        main.shell.open();
        // SWT event loop: runs until the shell is disposed, sleeping whenever no event is waiting.
        while (!main.shell.isDisposed()) {
            if (!display.readAndDispatch())
                display.sleep();
        }
        display.dispose();
        System.exit(0); // SQuirreL's SQLConnection closes connections on threads that stay
    }

    /** Asks for an alias (the host's dialog, starting with the plug-ins' default URL) and connects to it. */
    void askConnect() {
        // The last plug-in with a non-null default URL wins; with none, the dialog starts with an
        // empty URL.
        String url = "";
        for (DefaultSessionPlugin plugin : plugins()) {
            if (plugin.getDefaultURL() != null)
                url = plugin.getDefaultURL();
        }
        CreateAliasDlg dialog = new CreateAliasDlg(shell, "Create", "", url, USER);
        // 0 is the dialog's OK result; cancelling does nothing, and a failing connect is shown in
        // a message box instead of escaping into the event loop.
        if (dialog.open() == 0) {
            try {
                connect(dialog.getName(), dialog.getUrl(), dialog.getUser(), dialog.getPassword());
            } catch (Exception e) {
                MessageDialog.openError(shell, "Connect", e.getMessage());
            }
        }
    }

    /** Opens a session on the alias (name and url), and shows its tree and detail pane in a new tab. */
    TreeViewer connect(String name, String url, String user, String password) throws Exception {
        // The JDBC connection is opened before any widget is made, so a failing getConnection
        // throws without leaving an empty tab.
        SessionTreeNode session = new SessionTreeNode(name, url, DriverManager.getConnection(url, user, password));
        CTabItem tab = new CTabItem(sessions, SWT.NONE);
        tab.setText(session.toString());
        tab.setData(session);
        SashForm sash = new SashForm(sessions, SWT.HORIZONTAL);
        tab.setControl(sash);
        TreeViewer tv = new TreeViewer(sash, SWT.MULTI | SWT.BORDER);
        DetailManager dm = new DetailManager(sash, session);
        // The tree gets one third of the width, the detail pane two thirds.
        sash.setWeights(1, 2);
        tv.setContentProvider(new DBTreeContentProvider());
        tv.setLabelProvider(new NodeLabelProvider(session, new LocalResourceManager(JFaceResources.getResources(), tv.getTree())));
        // Only the first selected element is shown, and only if it is an IDbModel.
        tv.addSelectionChangedListener(e -> {
            Object node = ((IStructuredSelection) e.getSelection()).getFirstElement();
            if (node instanceof IDbModel)
                dm.show((IDbModel) node);
        });
        MenuManager menu = new MenuManager();
        // The menu is emptied each time it opens, so this listener rebuilds it for the current
        // selection, each plug-in's type actions before its added actions.
        menu.setRemoveAllWhenShown(true);
        menu.addMenuListener(m -> {
            Object node = tv.getStructuredSelection().getFirstElement();
            if (node instanceof IDbModel) {
                for (DefaultSessionPlugin plugin : plugins()) {
                    for (IAction action : orNone(plugin.getTypeActionsAdded(session, (IDbModel) node, tv)))
                        m.add(action);
                    for (IAction action : orNone(plugin.getAddedActions(session, (IDbModel) node, tv)))
                        m.add(action);
                }
            }
        });
        tv.getTree().setMenu(menu.createContextMenu(tv.getTree()));
        tv.setInput(session.dbModel);
        // Expands two levels of the model, then one more level below the PUB schema only.
        tv.expandToLevel(2);
        for (Object schema : session.dbModel.getSchemas()) {
            if (schema.toString().equals("PUB"))
                tv.expandToLevel(schema, 1); // OpenEdge's schema of the user tables
        }
        dbView.addSession(session, tv, dm);
        sessions.setSelection(tab);
        // Lays out all descendants so the new tab's sash and viewers get their sizes.
        shell.layout(true, true);
        return tv;
    }

    /**
     * Asked on every call, so each menu and label uses the plug-in manager's current list.
     */
    static DefaultSessionPlugin[] plugins() {
        return ObdaFenPlugin.getDefault().pluginManager.getSessionPlugins();
    }

    /**
     * Turns a possibly null array into a list without null entries, e.g. {a, null, b} gives [a, b]
     * and null gives an empty list, so callers can loop without checks.
     */
    static <T> List<T> orNone(T[] items) {
        List<T> list = new ArrayList<T>();
        for (int i = 0; items != null && i < items.length; i++) {
            if (items[i] != null)
                list.add(items[i]);
        }
        return list;
    }

    /**
     * Labels and icons of the tree: the host's icons, the plug-ins' icons by node class (getIconMap); a column's label
     * is followed by the plug-ins' ColumnLabelExtension (getColumnAttributes), an index's by those of its Primary,
     * Unique, Active and WordIDX attributes that are true (getIndexAttributes), a table the plug-ins call
     * multi-tenant (isNodeMT) by "[MT]".
     */
    static class NodeLabelProvider extends LabelProvider {

        private final SessionTreeNode session;

        private final LocalResourceManager images;

        /**
         * Keyed by exact node class; the plug-ins' maps are put after the host's icons, so a
         * plug-in entry replaces the host's icon for the same class.
         */
        private final Map icons = new HashMap();

        /**
         * Per Columns or Indexes folder, filled on the first label asked in that folder and never
         * refreshed afterwards.
         */
        private final Map<Object, Map> attributes = new HashMap<Object, Map>();

        NodeLabelProvider(SessionTreeNode session, LocalResourceManager images) {
            this.session = session;
            this.images = images;
            icons.put(DatabaseNode.class, ImageDescriptor.createFromURL(ObdafenImages.getDBIcon()));
            icons.put(TableNode.class, ImageDescriptor.createFromURL(ObdafenImages.getTableIcon()));
            icons.put(ColumnNode.class, ImageDescriptor.createFromURL(ObdafenImages.getColumnNodeIcon()));
            icons.put(IndexNode.class, ImageDescriptor.createFromURL(ObdafenImages.getIndexNodeIcon()));
            for (DefaultSessionPlugin plugin : plugins()) {
                if (plugin.getIconMap() != null)
                    icons.putAll(plugin.getIconMap());
            }
        }

        public Image getImage(Object node) {
            // Looks up the exact runtime class, so a subclass without its own entry gets no icon;
            // the resource manager is owned by the tree, so its images are released when the tree
            // is disposed.
            ImageDescriptor icon = (ImageDescriptor) icons.get(node.getClass());
            return icon == null ? null : images.createImage(icon);
        }

        public String getText(Object node) {
            if (node instanceof ColumnNode || node instanceof IndexNode) {
                // A column or index node's parent is taken to be its table's Columns or Indexes
                // folder; the node's label is the key into that folder's attributes.
                Map attrs = (Map) attributes((TableSubTypeNode) ((IDbModel) node).getParent()).get(node.toString());
                if (attrs == null)
                    return node.toString();
                if (node instanceof ColumnNode)
                    return node + String.valueOf(attrs.get("ColumnLabelExtension"));
                String flags = "";
                // E.g. Primary and Unique "true", the others not: "name  [Primary Unique]"; with
                // none true the brackets stay empty.
                for (String flag : new String[] { "Primary", "Unique", "Active", "WordIDX" }) {
                    if ("true".equals(attrs.get(flag)))
                        flags += " " + flag;
                }
                return node + "  [" + flags.trim() + "]";
            }
            // Only real tables are asked about; the first plug-in that calls the table
            // multi-tenant decides.
            if (node instanceof TableNode && ((TableNode) node).isTable()) {
                for (DefaultSessionPlugin plugin : plugins()) {
                    if (plugin.isNodeMT(session, node.toString(), "TABLE"))
                        return node + "  [MT]";
                }
            }
            return node.toString();
        }

        /** The plug-ins' attributes of the columns or indexes of a table's Columns or Indexes folder, by name. */
        private Map attributes(TableSubTypeNode folder) {
            // The folder's parent is its table; isIndex picks index or column attributes, each
            // plug-in's map is merged with later plug-ins overwriting the same names, and null
            // maps are skipped.
            if (!attributes.containsKey(folder)) {
                TableNode table = (TableNode) folder.getParent();
                Map all = new HashMap();
                for (DefaultSessionPlugin plugin : plugins()) {
                    Map more = folder.isIndex() ? plugin.getIndexAttributes(session, table.getSchemaName(), table.toString())
                            : plugin.getColumnAttributes(session, table.getSchemaName(), table.toString());
                    if (more != null)
                        all.putAll(more);
                }
                attributes.put(folder, all);
            }
            return attributes.get(folder);
        }
    }
}
