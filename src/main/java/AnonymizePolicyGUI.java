/*
 * Builds the main policy window, with two tabs for an IP and an ICMP header panel, a File menu
 * whose Quit ends the program, and a Create menu. Each of the four Create items shows one panel's
 * generated MAPI or KeyNote code in a read-only window. Both panels receive the same list of eight
 * anonymization functions. While a code window is open the main frame is disabled, and main builds
 * and shows the frame on the Swing event thread.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/** The main window: the IP and ICMP header panels of the policy */
public class AnonymizePolicyGUI {
   JFrame frame;
   IPHeaderPanel ipPanel;
   ICMPHeaderPanel icmpPanel;

   AnonymizePolicyGUI() {
      // Both panels share this list. The menu items keep this order, less any names a field
      // excludes.
      Vector functions = new Vector();
      functions.add(new AnonymizeFunction("UNCHANGED", "Unchanged"));
      functions.add(new AnonymizeFunction("MAP", "Map to integer"));
      functions.add(new AnonymizeFunction("MAP_DISTRIBUTION", "Map to distribution"));
      functions.add(new AnonymizeFunction("STRIP", "Strip"));
      functions.add(new AnonymizeFunction("HASHED", "Hash"));
      functions.add(new AnonymizeFunction("PREFIX_PRESERVING", "Prefix-preserving"));
      functions.add(new AnonymizeFunction("CHECKSUM_ADJUST", "Adjust checksum"));
      functions.add(new AnonymizeFunction("REPLACE", "Replace with pattern"));

      this.frame = new JFrame("Anonymization Policy");
      // The close box neither disposes nor exits by itself; what closing does is left to the
      // MainWindowListener added next.
      this.frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      this.frame.addWindowListener(new MainWindowListener(this));

      this.ipPanel = new IPHeaderPanel(functions, this.frame);
      this.icmpPanel = new ICMPHeaderPanel(functions, this.frame);
      JTabbedPane tabs = new JTabbedPane();
      tabs.addTab("IP", this.ipPanel);
      tabs.addTab("ICMP", this.icmpPanel);
      this.frame.getContentPane().add(tabs);

      JMenuBar menuBar = new JMenuBar();
      JMenu fileMenu = new JMenu("File");
      JMenuItem quitItem = new JMenuItem("Quit");
      quitItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            handleQuit();
         }
      });
      fileMenu.add(quitItem);
      menuBar.add(fileMenu);
      JMenu createMenu = new JMenu("Create");
      // The boolean picks MAPI (true) or KeyNote (false) output, and each item gets its own close
      // listener for the code window it opens.
      addCodeItem(createMenu, "IP MAPI code", this.ipPanel, true, new IPMapiCodeWindowListener(this));
      addCodeItem(createMenu, "IP KeyNote code", this.ipPanel, false, new IPKeyNoteCodeWindowListener(this));
      addCodeItem(createMenu, "ICMP MAPI code", this.icmpPanel, true, new ICMPMapiCodeWindowListener(this));
      addCodeItem(createMenu, "ICMP KeyNote code", this.icmpPanel, false, new ICMPKeyNoteCodeWindowListener(this));
      menuBar.add(createMenu);
      this.frame.setJMenuBar(menuBar);
      this.frame.pack();
   }

   /** A Create menu item: opens a window with the panel's MAPI or KeyNote code */
   private void addCodeItem(JMenu menu, final String title, final HeaderPanelInterface panel,
                            final boolean mapi, final WindowListener closeListener) {
      JMenuItem item = new JMenuItem(title);
      item.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // The code is generated at click time, so it reflects the panel's choices at that
            // moment; longer text scrolls past the initial 12 rows by 80 columns.
            JTextArea code = new JTextArea(mapi ? panel.createMapiCode() : panel.createKeynoteCode(), 12, 80);
            code.setEditable(false);
            JFrame window = new JFrame(title);
            window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            window.addWindowListener(closeListener);
            window.getContentPane().add(new JScrollPane(code));
            window.pack();
            // Disabling the main frame keeps the panels from changing while code is shown.
            // DISPOSE_ON_CLOSE only disposes the code window, so re-enabling the frame falls to
            // the close listener.
            frame.setEnabled(false);
            window.setVisible(true);
         }
      });
      menu.add(item);
   }

   /**
    * Ends the JVM with status 0, which takes every open window with it.
    */
   void handleQuit() {
      System.exit(0);
   }

   public static void main(String[] args) {
      // Creates the components on the event thread rather than the caller's thread; the frame is
      // shown only after the constructor has packed it.
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            new AnonymizePolicyGUI().frame.setVisible(true);
         }
      });
   }
}
