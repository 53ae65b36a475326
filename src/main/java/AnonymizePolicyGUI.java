import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/** The main window: the IP and ICMP header panels of the policy */
public class AnonymizePolicyGUI {
   JFrame frame;
   IPHeaderPanel ipPanel;
   ICMPHeaderPanel icmpPanel;

   AnonymizePolicyGUI() {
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
      this.frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      this.frame.addWindowListener(new AnonymizePolicyGUIClosure5(this));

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
      this.frame.setJMenuBar(menuBar);
      this.frame.pack();
   }

   void handleQuit() {
      System.exit(0);
   }

   public static void main(String[] args) {
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            new AnonymizePolicyGUI().frame.setVisible(true);
         }
      });
   }
}
