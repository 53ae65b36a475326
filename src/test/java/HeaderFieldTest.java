/*
 * Tests a header field's menu, its STRIP and REPLACE parameter windows, and the code a panel
 * generates. Each test gets a fresh main window built beforehand and has all windows disposed
 * afterwards. The static helpers run work on the Swing event thread, click menu items and buttons
 * by their text, find showing frames by title and read a field's label. enter types into a
 * parameter window and reports any error dialog it raises.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HeaderFieldTest {
   AnonymizePolicyGUI gui;

   /**
    * Runs call on the event thread, waits, and returns its result; get rethrows an exception from
    * call wrapped in an ExecutionException.
    */
   static <T> T onEdt(Callable<T> call) throws Exception {
      FutureTask<T> task = new FutureTask<T>(call);
      SwingUtilities.invokeAndWait(task);
      return task.get();
   }

   @Before
   public void startGui() throws Exception {
      gui = onEdt(() -> new AnonymizePolicyGUI());
   }

   @After
   public void closeWindows() throws Exception {
      // Disposes every window, including parameter and code windows left open, so window() in the
      // next test can't pick up an earlier frame with the same title.
      SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
   }

   HeaderField ipField(int index) {
      return (HeaderField) gui.ipPanel.getFields().elementAt(index);
   }

   static String shown(HeaderField field) {
      return AnonymizePolicyGUITest.find(field, JLabel.class).get(0).getText();
   }

   /** Chooses the item of that friendly name from the field's menu */
   static void choose(HeaderField field, String friendlyName) throws Exception {
      SwingUtilities.invokeAndWait(() -> {
         for (Component c : field.createMenu().getComponents())
            if (((JMenuItem) c).getText().equals(friendlyName))
               ((JMenuItem) c).doClick();
      });
   }

   static JFrame window(String title) {
      for (Window w : Window.getWindows())
         if (w.isShowing() && w instanceof JFrame && title.equals(((JFrame) w).getTitle()))
            return (JFrame) w;
      return null;
   }

   static void press(JFrame window, String button) {
      for (JButton b : AnonymizePolicyGUITest.find(window, JButton.class))
         if (b.getText().equals(button))
            b.doClick();
   }

   /** Types the value and presses OK; returns the error message shown, or null when the window went */
   static String enter(JFrame window, String value) throws Exception {
      // This uses invokeLater rather than invokeAndWait because an error from OK shows a modal
      // dialog that blocks inside the click, and waiting for it here would hang.
      SwingUtilities.invokeLater(() -> {
         AnonymizePolicyGUITest.find(window, JTextField.class).get(0).setText(value);
         press(window, "OK");
      });
      // Polls every 100 ms for up to 50 tries, about five seconds. An empty string means keep
      // waiting, and it is also what comes back if nothing happens in time.
      for (int wait = 0; wait < 50; wait++) {
         Thread.sleep(100);
         String message = onEdt(() -> {
            for (Window w : Window.getWindows())
               if (w.isShowing() && w instanceof JDialog) {
                  w.dispose();
                  return (String) AnonymizePolicyGUITest.find((JDialog) w, JOptionPane.class).get(0).getMessage();
               }
            // A parameter window that is still showing with no dialog means OK has not run yet.
            return window.isShowing() ? "" : null;
         });
         if (!"".equals(message))
            return message;
      }
      return "";
   }

   @Test
   public void menuOffersWhatTheExclusionListAllowsAndAppliesTheChoice() throws Exception {
      List<String> offered = new ArrayList<String>();
      // ipField(9) is SRC_IP. The expected list shows its exclusion list removing Strip, Adjust
      // checksum and Replace with pattern, while the rest keep the order of the eight functions.
      for (Component c : onEdt(() -> ipField(9).createMenu()).getComponents())
         offered.add(((JMenuItem) c).getText());
      assertEquals("[Unchanged, Map to integer, Map to distribution, Hash, Prefix-preserving]", offered.toString());
      choose(ipField(9), "Map to integer");
      assertEquals("MAP", shown(ipField(9)));
   }

   @Test
   public void stripAndReplaceRefuseBadInputAndApplyGoodInput() throws Exception {
      choose(ipField(12), "Strip");
      JFrame strip = window("Strip");
      assertFalse(gui.frame.isEnabled());
      // "abc" fails the digit check, so the window stays open and the field keeps UNCHANGED.
      assertTrue(enter(strip, "abc").contains("whole number"));
      assertTrue(strip.isShowing());
      assertEquals("UNCHANGED", shown(ipField(12)));
      // A valid count disposes the window, which enter reports as null, and the label becomes
      // STRIP 20.
      assertNull(enter(strip, "20"));
      assertEquals("STRIP 20", shown(ipField(12)));
      assertTrue(gui.frame.isEnabled());

      HeaderField icmpPayload = (HeaderField) gui.icmpPanel.getFields().elementAt(3);
      choose(icmpPayload, "Replace with pattern");
      // An empty pattern is refused, and the same window stays open for the next try.
      assertTrue(enter(window("Replace with pattern"), "").contains("empty"));
      assertNull(enter(window("Replace with pattern"), "xxxx"));
      assertEquals("REPLACE xxxx", shown(icmpPayload));
   }

   @Test
   public void cancelAndCloseBoxLeaveFieldUnchangedAndEnableParent() throws Exception {
      choose(ipField(11), "Strip");
      SwingUtilities.invokeAndWait(() -> press(window("Strip"), "Cancel"));
      assertNull(window("Strip"));
      assertTrue(gui.frame.isEnabled());
      choose(ipField(11), "Replace with pattern");
      JFrame replace = window("Replace with pattern");
      // Closing through the close box goes through DISPOSE_ON_CLOSE and the field's close listener
      // instead of the Cancel handler, yet it must still re-enable the main frame.
      SwingUtilities.invokeAndWait(() -> replace.dispatchEvent(new WindowEvent(replace, WindowEvent.WINDOW_CLOSING)));
      assertFalse(replace.isDisplayable());
      assertTrue(gui.frame.isEnabled());
      assertEquals("UNCHANGED", shown(ipField(11)));
   }

   @Test
   public void panelCodeHasOneCallForEachChangedField() throws Exception {
      assertEquals("", gui.ipPanel.createMapiCode());
      assertEquals("", gui.ipPanel.createKeynoteCode());
      choose(ipField(9), "Map to integer");
      choose(ipField(12), "Strip");
      enter(window("Strip"), "20");
      // SRC_IP is field 9 and PAYLOAD is field 12, so the calls come in field order: MAP first,
      // then STRIP with 20 as a fourth item.
      assertEquals("mapi_apply_function(fd, \"ANONYMIZE\", \"IP,SRC_IP,MAP\");\n"
            + "mapi_apply_function(fd, \"ANONYMIZE\", \"IP,PAYLOAD,STRIP,20\");\n", gui.ipPanel.createMapiCode());
      // Each changed field becomes one ANONYMIZE.n group, numbered 0 and 1 in the same order as
      // the MAPI calls above.
      assertEquals("Authorizer: \"POLICY\"\nConditions: app_domain == \"MAPI\" &&\n"
            + "\tANONYMIZE.0.param.0 == \"IP\" && ANONYMIZE.0.param.1 == \"SRC_IP\" && ANONYMIZE.0.param.2 == \"MAP\" &&\n"
            + "\tANONYMIZE.1.param.0 == \"IP\" && ANONYMIZE.1.param.1 == \"PAYLOAD\" && ANONYMIZE.1.param.2 == \"STRIP\""
            + " && ANONYMIZE.1.param.3 == \"20\";\n", gui.ipPanel.createKeynoteCode());
   }
}
