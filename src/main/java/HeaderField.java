/*
 * Shows one protocol header field as a bordered label of its current anonymization function. A
 * mouse press opens a menu of the offered functions that the exclusion list allows. STRIP and
 * REPLACE first ask for a value in a separate window that disables the parent frame, and every
 * other choice applies at once. The two static methods turn a panel's fields into MAPI calls, one
 * per changed field, and into a KeyNote assertion whose conditions match those calls item by item
 * and in the same order.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/** Panel of one header field: shows the anonymization function applied to the field */
class HeaderField extends JPanel {
	JFrame parent;
	private final String name;
	private final Vector functions;
	/**
	 * Holds the getName values that are left out of the menu; the list is empty by default, so
	 * every function is offered.
	 */
	private String[] exclusionList = new String[0];
	private String protocol;
	private String function = "UNCHANGED";
	/**
	 * Stays null for functions without a parameter; only STRIP and REPLACE set it.
	 */
	private String parameter;
	/**
	 * Field initializers run in declaration order, so function is already set and the label starts
	 * out showing UNCHANGED.
	 */
	private final JLabel functionLabel = new JLabel(function, JLabel.CENTER);

	/** name: the field's define (e.g. SRC_IP), title: shown on its border,
	 *  functions: the AnonymizeFunctions on offer */
	HeaderField(String name, String title, int width, Vector functions) {
		super(new BorderLayout());
		this.name = name;
		this.functions = functions;
		setBorder(BorderFactory.createTitledBorder(title));
		setPreferredSize(new Dimension(width, 45));
		add(functionLabel);
		// The menu is rebuilt on every press, so a later setExclusionList takes effect at the next
		// click.
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				createMenu().show(HeaderField.this, e.getX(), e.getY());
			}
		});
	}

	/** One item for each function on offer that the exclusion list does not name */
	JPopupMenu createMenu() {
		JPopupMenu menu = new JPopupMenu();
		for (int f = 0; f < functions.size(); f++) {
			final AnonymizeFunction offered = (AnonymizeFunction) functions.elementAt(f);
			// Matches on the MAPI name, so an exclusion of STRIP hides the Strip item.
			if (Arrays.asList(exclusionList).contains(offered.getName()))
				continue;
			final FunctionMenuItem item = new FunctionMenuItem(offered);
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					chooseFunction(item.getFunction());
				}
			});
			menu.add(item);
		}
		return menu;
	}

	private void chooseFunction(AnonymizeFunction chosen) {
		// STRIP and REPLACE change the field only after OK accepts a value; any other choice
		// applies at once with no parameter.
		if (chosen.getName().equals("STRIP"))
			askParameter(chosen, "How many bytes of the field to keep?", new StripParameterWindowListener(this));
		else if (chosen.getName().equals("REPLACE"))
			askParameter(chosen, "Pattern to write in place of the field:", new ReplaceParameterWindowListener(this));
		else
			setFunction(chosen.getName(), null);
	}

	/** Parameter window of STRIP and REPLACE; the parent is disabled while it is open */
	private void askParameter(final AnonymizeFunction chosen, String question, WindowListener closeListener) {
		final JFrame window = new JFrame(chosen.getFriendlyName());
		final JTextField valueField = new JTextField(15);
		JButton okButton = new JButton("OK");
		JButton cancelButton = new JButton("Cancel");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String value = valueField.getText().trim();
				// STRIP needs one or more digits after trimming, so "20" passes while "abc", "-1"
				// and "" fail. Because such a value is never empty, the next branch only catches
				// an empty REPLACE pattern.
				if (chosen.getName().equals("STRIP") && !value.matches("[0-9]+")) {
					JOptionPane.showMessageDialog(window, "The number of bytes to keep must be a whole number.",
							"Error", JOptionPane.ERROR_MESSAGE);
				} else if (value.isEmpty()) {
					JOptionPane.showMessageDialog(window, "The pattern must not be empty.",
							"Error", JOptionPane.ERROR_MESSAGE);
				} else {
					// This is the only place the field changes; an error leaves the window open
					// and the field as it was.
					setFunction(chosen.getName(), value);
					parent.setEnabled(true);
					window.dispose();
				}
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				parent.setEnabled(true);
				window.dispose();
			}
		});
		window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		window.addWindowListener(closeListener);
		window.getContentPane().setLayout(new FlowLayout());
		window.getContentPane().add(new JLabel(question));
		window.getContentPane().add(valueField);
		window.getContentPane().add(okButton);
		window.getContentPane().add(cancelButton);
		window.pack();
		// parent must be set through setParent before any STRIP or REPLACE choice. It stays
		// disabled until OK succeeds, Cancel is pressed or the close listener reacts.
		parent.setEnabled(false);
		window.setVisible(true);
	}

	private void setFunction(String function, String parameter) {
		this.function = function;
		this.parameter = parameter;
		// For example, STRIP with 20 shows "STRIP 20" and MAP shows "MAP".
		functionLabel.setText(parameter == null ? function : function + " " + parameter);
	}

	void setExclusionList(String[] exclusionList) {
		this.exclusionList = exclusionList;
	}

	void setParent(JFrame parent) {
		this.parent = parent;
	}

	void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	/** The items of the field's ANONYMIZE call: protocol, name, function and its parameter */
	private String[] params() {
		// With protocol IP, name SRC_IP and function MAP this gives {IP, SRC_IP, MAP}; a STRIP of
		// 20 adds 20 as a fourth item.
		return parameter == null ? new String[] {protocol, name, function}
				: new String[] {protocol, name, function, parameter};
	}

	/** MAPI code of a header panel: one call for each of its fields that is not UNCHANGED */
	static String createMapiCode(Vector fields) {
		StringBuilder code = new StringBuilder();
		for (int f = 0; f < fields.size(); f++) {
			HeaderField field = (HeaderField) fields.elementAt(f);
			// UNCHANGED fields produce no call, so a panel with nothing chosen yields an empty
			// string.
			if (!field.function.equals("UNCHANGED"))
				code.append("mapi_apply_function(fd, \"ANONYMIZE\", \"")
						.append(String.join(",", field.params())).append("\");\n");
		}
		return code.toString();
	}

	/** KeyNote assertion of a header panel that allows exactly the calls of its MAPI code */
	static String createKeynoteCode(Vector fields) {
		StringBuilder conditions = new StringBuilder();
		// n numbers the changed fields from 0 in the same order as the MAPI calls, so ANONYMIZE.n
		// matches the n-th call.
		int n = 0;
		for (int f = 0; f < fields.size(); f++) {
			HeaderField field = (HeaderField) fields.elementAt(f);
			if (field.function.equals("UNCHANGED"))
				continue;
			String[] params = field.params();
			// Each changed field adds one line joined to the previous condition by &&; within that
			// line, param k must equal the k-th item of params().
			conditions.append(" &&\n\t");
			for (int k = 0; k < params.length; k++)
				conditions.append(k == 0 ? "" : " && ")
						.append("ANONYMIZE." + n + ".param." + k + " == \"" + params[k] + "\"");
			n++;
		}
		// With no changed field the result is empty. Otherwise one MAP of SRC_IP gives, for
		// example, Conditions: app_domain == "MAPI" && ANONYMIZE.0.param.0 == "IP" &&
		// ANONYMIZE.0.param.1 == "SRC_IP" && ANONYMIZE.0.param.2 == "MAP";
		return n == 0 ? "" : "Authorizer: \"POLICY\"\nConditions: app_domain == \"MAPI\"" + conditions + ";\n";
	}
}
