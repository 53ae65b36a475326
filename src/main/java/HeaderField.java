import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Panel of one header field: shows the anonymization function applied to the field */
class HeaderField extends JPanel {
	JFrame parent;
	private final String name;
	private final Vector functions;
	private String[] exclusionList = new String[0];
	private String protocol;
	private String function = "UNCHANGED";
	private String parameter;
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
}
