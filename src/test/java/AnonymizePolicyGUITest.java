/*
 * Tests the real main window. main must show a frame holding 13 IP and 4 ICMP fields, and a Create
 * item must show the chosen panel's MAPI code while the main frame stays disabled until the code
 * window closes. find walks the component tree to reach widgets the tests hold no reference to.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class AnonymizePolicyGUITest {
   /** All components of the given type below a container */
   static <T> List<T> find(Container container, Class<T> type) {
      List<T> found = new ArrayList<T>();
      for (Component c : container.getComponents()) {
         if (type.isInstance(c))
            found.add(type.cast(c));
         if (c instanceof Container)
            found.addAll(find((Container) c, type));
      }
      return found;
   }

   @Test
   public void mainOpensPolicyWindowWithBothPanels() throws Exception {
      AnonymizePolicyGUI.main(new String[0]);
      // main only queues the window's creation. Waiting for an empty task on the event thread
      // ensures the task queued before it has run.
      SwingUtilities.invokeAndWait(() -> {});
      JFrame frame = HeaderFieldTest.window("Anonymization Policy");
      assertNotNull(frame);
      assertEquals(13, find(frame, IPHeaderPanel.class).get(0).getFields().size());
      assertEquals(4, find(frame, ICMPHeaderPanel.class).get(0).getFields().size());
      assertEquals(17, find(frame, HeaderField.class).size());
      frame.dispose();
   }

   @Test
   public void createMenuOpensCodeWindowThatDisablesMainFrameUntilClosed() throws Exception {
      AnonymizePolicyGUI gui = HeaderFieldTest.onEdt(() -> new AnonymizePolicyGUI());
      HeaderFieldTest.choose((HeaderField) gui.icmpPanel.getFields().elementAt(0), "Hash");
      SwingUtilities.invokeAndWait(() -> {
         // Menu 1 is Create, since File is menu 0; its items are found inside its popup menu.
         for (JMenuItem item : find(gui.frame.getJMenuBar().getMenu(1).getPopupMenu(), JMenuItem.class))
            if (item.getText().equals("ICMP MAPI code"))
               item.doClick();
      });
      JFrame window = HeaderFieldTest.window("ICMP MAPI code");
      // Only ICMP field 0 (TYPE) is changed, to HASHED, so the code is exactly one call.
      assertEquals("mapi_apply_function(fd, \"ANONYMIZE\", \"ICMP,TYPE,HASHED\");\n",
            find(window, JTextArea.class).get(0).getText());
      assertFalse(gui.frame.isEnabled());
      // The test expects the main frame to be enabled again after the close box, which is the code
      // window's close listener's work.
      SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
      assertFalse(window.isDisplayable());
      assertTrue(gui.frame.isEnabled());
      gui.frame.dispose();
   }
}
