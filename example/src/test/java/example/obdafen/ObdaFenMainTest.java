/*
 * Builds the example's main window on the default Display and connects it to the sports database,
 * with openedge.sql.dir pointing at a temp folder. It opens the shell and checks the last six
 * labels of the expanded tree and that the Security item has an image.
 */
package example.obdafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ObdaFenMainTest {

    @TempDir
    Path dir;

    /** The shown (expanded) items under items, by label. */
    private static Map<String, TreeItem> shown(TreeItem[] items, Map<String, TreeItem> into) {
        // Walks depth first into expanded items only, so the LinkedHashMap keeps labels in the
        // order shown. A repeated label keeps its first position but maps to the last item with
        // it.
        for (TreeItem item : items) {
            into.put(item.getText(), item);
            if (item.getExpanded())
                shown(item.getItems(), into);
        }
        return into;
    }

    @Test
    void mainWindowShowsThePluginsNodesInTheHostsTree() throws Exception {
        System.setProperty("openedge.sql.dir", dir.toString());
        ObdaFenMain main = new ObdaFenMain(Display.getDefault());
        TreeItem[] root = main.connect("sports", ObdaFenMain.URL, ObdaFenMain.USER, "").getTree().getItems();
        main.shell.open();
        Map<String, TreeItem> shown = shown(root, new LinkedHashMap<String, TreeItem>());
        // subList takes only the last six labels, so the earlier nodes of the walk are not fixed
        // by this test.
        assertEquals(List.of("SEQUENCES", "TRIGGERS", "DB DETAILS", "PUBLIC", "SYSPROGRESS", "Security"),
                List.copyOf(shown.keySet()).subList(shown.size() - 6, shown.size()));
        assertNotNull(shown.get("Security").getImage());
        main.shell.close();
    }
}
