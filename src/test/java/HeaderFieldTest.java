import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

   static <T> T onEdt(Callable<T> call) throws Exception {
      FutureTask<T> task = new FutureTask<T>(call);
      SwingUtilities.invokeAndWait(task);
      return task.get();
   }

   static void onEdt(Runnable run) throws Exception {
      SwingUtilities.invokeAndWait(run);
   }

   @Before
   public void startGui() throws Exception {
      gui = onEdt(() -> new AnonymizePolicyGUI());
   }

   @After
   public void closeWindows() throws Exception {
      onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
   }

   static HeaderField field(java.util.Vector fields, int index) {
      return (HeaderField) fields.elementAt(index);
   }

   static String shown(HeaderField field) {
      return AnonymizePolicyGUITest.find(field, JLabel.class).get(0).getText();
   }

   /** Chooses the menu item of that friendly name from the field's menu */
   static void choose(HeaderField field, String friendlyName) throws Exception {
      onEdt(() -> {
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

   static JButton button(JFrame window, String text) {
      for (JButton b : AnonymizePolicyGUITest.find(window, JButton.class))
         if (b.getText().equals(text))
            return b;
      return null;
   }

   /** Types the value and presses OK; returns the error message shown, or null */
   static String enter(JFrame window, String value) throws Exception {
      onEdt(() -> AnonymizePolicyGUITest.find(window, JTextField.class).get(0).setText(value));
      SwingUtilities.invokeLater(() -> button(window, "OK").doClick());
      String message = null;
      for (int wait = 0; wait < 50 && message == null; wait++) {
         Thread.sleep(100);
         message = onEdt(() -> {
            for (Window w : Window.getWindows())
               if (w.isShowing() && w instanceof JDialog) {
                  Object text = AnonymizePolicyGUITest.find((JDialog) w, JOptionPane.class).get(0).getMessage();
                  w.dispose();
                  return (String) text;
               }
            return window.isShowing() ? null : "";
         });
      }
      onEdt(() -> {});
      return message.isEmpty() ? null : message;
   }

   @Test
   public void menuOffersWhatTheExclusionListAllowsAndAppliesTheChoice() throws Exception {
      HeaderField source = field(gui.ipPanel.getFields(), 9);
      List<String> offered = new ArrayList<String>();
      for (Component c : onEdt(() -> source.createMenu()).getComponents())
         offered.add(((JMenuItem) c).getText());
      assertEquals("[Unchanged, Map to integer, Map to distribution, Hash, Prefix-preserving]", offered.toString());
      choose(source, "Map to integer");
      assertEquals("MAP", shown(source));
      choose(source, "Unchanged");
      assertEquals("UNCHANGED", shown(source));
   }

   @Test
   public void stripAndReplaceRefuseBadInputAndApplyGoodInput() throws Exception {
      HeaderField payload = field(gui.ipPanel.getFields(), 12);
      choose(payload, "Strip");
      JFrame strip = window("Strip");
      assertFalse(gui.frame.isEnabled());
      assertTrue(enter(strip, "abc").contains("whole number"));
      assertTrue(strip.isShowing());
      assertEquals("UNCHANGED", shown(payload));
      assertEquals(null, enter(strip, "20"));
      assertEquals("STRIP 20", shown(payload));
      assertTrue(gui.frame.isEnabled());

      HeaderField icmpPayload = field(gui.icmpPanel.getFields(), 3);
      choose(icmpPayload, "Replace with pattern");
      JFrame replace = window("Replace with pattern");
      assertTrue(enter(replace, "").contains("empty"));
      assertTrue(replace.isShowing());
      assertEquals(null, enter(replace, "xxxx"));
      assertEquals("REPLACE xxxx", shown(icmpPayload));
      assertTrue(gui.frame.isEnabled());
   }

   @Test
   public void cancelAndCloseBoxLeaveFieldUnchangedAndEnableParent() throws Exception {
      HeaderField options = field(gui.ipPanel.getFields(), 11);
      choose(options, "Strip");
      onEdt(() -> button(window("Strip"), "Cancel").doClick());
      assertEquals(null, window("Strip"));
      assertTrue(gui.frame.isEnabled());
      choose(options, "Replace with pattern");
      JFrame replace = window("Replace with pattern");
      assertFalse(gui.frame.isEnabled());
      onEdt(() -> replace.dispatchEvent(new WindowEvent(replace, WindowEvent.WINDOW_CLOSING)));
      assertFalse(replace.isDisplayable());
      assertTrue(gui.frame.isEnabled());
      assertEquals("UNCHANGED", shown(options));
   }
}
