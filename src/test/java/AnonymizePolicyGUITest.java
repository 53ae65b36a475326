import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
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
      SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
      JFrame frame = null;
      for (Frame f : Frame.getFrames())
         if (f.isShowing() && "Anonymization Policy".equals(f.getTitle()))
            frame = (JFrame) f;
      assertNotNull(frame);
      assertEquals(13, find(frame, IPHeaderPanel.class).get(0).getFields().size());
      assertEquals(4, find(frame, ICMPHeaderPanel.class).get(0).getFields().size());
      assertEquals(17, find(frame, HeaderField.class).size());
      frame.dispose();
   }
}
