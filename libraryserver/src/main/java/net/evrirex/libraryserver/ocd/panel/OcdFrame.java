/*
 * Builds the offline circulation desk window. It holds a title, a loans form (borrower, loan
 * period, item and a Loan button), a returns form (item and a Return button) and a read-only table
 * headed Time, Action, Borrower, Loan Period and Item. All of these are nested inside an OcdPanel
 * that fills the content pane. The constructor first creates, styles, names and lays out every
 * widget in initComponents, and only then calls the panel's init, which creates and starts the
 * mediator with the finished panel. No listeners are attached in this class, and main shows a new
 * frame on the event dispatch thread.
 */
package net.evrirex.libraryserver.ocd.panel;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class OcdFrame extends JFrame {
    private JLabel borrowerLabel;
    private JTextField borrowerTextField;
    private JButton loanButton;
    private JPanel loanInputPanel;
    private JLabel loanItemLabel;
    private JTextField loanItemTextField;
    private JLabel loanLabel;
    private JPanel loanPanel;
    private JLabel loanPeriodLabel;
    private JTextField loanPeriodTextField;
    /**
     * Holds the loans and returns sections side by side, between the title and the table.
     */
    private JPanel mainPanel;
    private JScrollPane mainScrollPane;
    private JTable mainTable;
    /**
     * Declared as JPanel but assigned an OcdPanel in initComponents, which is what lets the
     * constructor cast it to reach init.
     */
    private JPanel ocdPanel;
    private JButton returnButton;
    private JPanel returnInputPanel;
    private JLabel returnItemLabel;
    private JTextField returnItemTextField;
    private JLabel returnLabel;
    private JPanel returnPanel;
    private JLabel titleLabel;

    public OcdFrame() {
        // Must run first: it creates the OcdPanel and places every child in it. If init were
        // called before this, ocdPanel would still be null and the cast call below would end in a
        // NullPointerException.
        initComponents();
        ((OcdPanel)ocdPanel).init();
    }
    
    /**
     * Works in three phases: it creates every widget, then styles and names them, then nests them
     * with GroupLayout from the inside out (input panels, section panels, mainPanel, ocdPanel,
     * content pane). Each layout refers to children created at the top, so all construction has to
     * happen before any layout is defined.
     */
    private void initComponents() {
        // The panel is given this frame so it can return it through getOcdFrame.
        ocdPanel = new OcdPanel(this);
        mainPanel = new JPanel();
        loanPanel = new JPanel();
        loanLabel = new JLabel();
        loanInputPanel = new JPanel();
        borrowerLabel = new JLabel();
        loanPeriodLabel = new JLabel();
        loanItemLabel = new JLabel();
        loanButton = new JButton();
        borrowerTextField = new JTextField();
        loanPeriodTextField = new JTextField();
        loanItemTextField = new JTextField();
        returnPanel = new JPanel();
        returnLabel = new JLabel();
        returnInputPanel = new JPanel();
        returnItemLabel = new JLabel();
        returnButton = new JButton();
        returnItemTextField = new JTextField();
        titleLabel = new JLabel();
        mainScrollPane = new JScrollPane();
        mainTable = new JTable();

        // Closing this window ends the whole JVM, not just the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Sahara OCD");
        // Component names are set throughout, and several differ from their field names:
        // borrowerTextField is named loanBorrowerTextField, and ocdPanel gets no name. Any lookup
        // by name must use the strings given here.
        setName("ocdFrame");
        ocdPanel.setBackground(new java.awt.Color(174, 197, 213));

        // Every nested panel is given the same colour as ocdPanel. A JPanel is opaque by default,
        // so without this each one would paint the default background over it.
        mainPanel.setBackground(new java.awt.Color(174, 197, 213));
        loanPanel.setBackground(new java.awt.Color(174, 197, 213));
        // Headings use size 14 and the title 18; form controls use 11.
        loanLabel.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 14));
        loanLabel.setText("Loans");
        loanLabel.setName("request.loan.label");

        loanInputPanel.setBackground(new java.awt.Color(174, 197, 213));
        borrowerLabel.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        // Labels are right-aligned so their text ends against the field beside them. setLabelFor
        // ties each label to its field for accessibility and mnemonic focus.
        borrowerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        borrowerLabel.setLabelFor(borrowerTextField);
        borrowerLabel.setText("Borrower:");
        borrowerLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        borrowerLabel.setName("request.loan.borrower.label");

        loanPeriodLabel.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        loanPeriodLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        loanPeriodLabel.setLabelFor(loanPeriodTextField);
        loanPeriodLabel.setText("Loan Period:");
        loanPeriodLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        loanPeriodLabel.setName("request.loan.period.label");

        loanItemLabel.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        loanItemLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        loanItemLabel.setLabelFor(loanItemTextField);
        loanItemLabel.setText("Item:");
        loanItemLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        loanItemLabel.setName("request.loan.item.label");

        loanButton.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        loanButton.setText("Loan");
        loanButton.setName("loanButton");

        borrowerTextField.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        borrowerTextField.setName("loanBorrowerTextField");

        loanPeriodTextField.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        loanPeriodTextField.setName("loanPeriodTextField");

        loanItemTextField.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        loanItemTextField.setName("loanItemTextField");

        GroupLayout loanInputPanelLayout = new GroupLayout(loanInputPanel);
        loanInputPanel.setLayout(loanInputPanelLayout);
        // The borrower row is its own label-and-field pair. The period and item labels share one
        // column and their fields share another, and the Loan button is left-aligned under those
        // fields. Each field has a preferred width of 85, and the trailing gap (preferred 13, no
        // maximum) takes any extra width.
        loanInputPanelLayout.setHorizontalGroup(
            loanInputPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(loanInputPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(loanInputPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(GroupLayout.TRAILING, loanInputPanelLayout.createSequentialGroup()
                        .add(borrowerLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(borrowerTextField, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
                    .add(loanInputPanelLayout.createSequentialGroup()
                        .add(loanInputPanelLayout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(loanPeriodLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(loanItemLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(loanInputPanelLayout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(loanItemTextField)
                            .add(loanPeriodTextField, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, loanButton))))
                .addContainerGap(13, Short.MAX_VALUE))
        );
        // Each row aligns label and field on the text baseline. The gap above the item row may
        // grow without limit, so extra height opens there, while the Loan button stays a fixed 9
        // pixels below the item row.
        loanInputPanelLayout.setVerticalGroup(
            loanInputPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(loanInputPanelLayout.createSequentialGroup()
                .add(loanInputPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(borrowerLabel)
                    .add(borrowerTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(loanInputPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(loanPeriodTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(loanPeriodLabel))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(loanInputPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(loanItemTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(loanItemLabel))
                .add(9, 9, 9)
                .add(loanButton))
        );

        GroupLayout loanPanelLayout = new GroupLayout(loanPanel);
        loanPanel.setLayout(loanPanelLayout);
        // The Loans heading (preferred width 174) and the input panel share the full section
        // width.
        loanPanelLayout.setHorizontalGroup(
            loanPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(loanInputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(loanPanelLayout.createSequentialGroup()
                .add(loanLabel, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The sequence is bottom-aligned, and only the heading (preferred height 23) may stretch,
        // so any extra section height goes to the heading while the input panel keeps its
        // preferred height.
        loanPanelLayout.setVerticalGroup(
            loanPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, loanPanelLayout.createSequentialGroup()
                .add(loanLabel, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(loanInputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        returnPanel.setBackground(new java.awt.Color(174, 197, 213));
        returnLabel.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 14));
        returnLabel.setText("Returns");
        returnLabel.setName("request.return.label");

        returnInputPanel.setBackground(new java.awt.Color(174, 197, 213));
        returnItemLabel.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        returnItemLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        returnItemLabel.setLabelFor(returnItemTextField);
        returnItemLabel.setText("Item:");
        returnItemLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        returnItemLabel.setName("request.return.item.label");

        returnButton.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        returnButton.setText("Return");
        returnButton.setName("returnButton");

        returnItemTextField.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        returnItemTextField.setName("returnItemTextField");

        GroupLayout returnInputPanelLayout = new GroupLayout(returnInputPanel);
        returnInputPanel.setLayout(returnInputPanelLayout);
        // The single Item field is fixed at 85 wide, with the Return button left-aligned under it,
        // and a fixed 44-pixel margin follows on the right.
        returnInputPanelLayout.setHorizontalGroup(
            returnInputPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(returnInputPanelLayout.createSequentialGroup()
                .add(returnItemLabel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(returnInputPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(returnButton)
                    .add(returnItemTextField, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
                .add(44, 44, 44))
        );
        // A trailing gap of preferred 55, with no maximum, sits below the Return button and takes
        // any extra height.
        returnInputPanelLayout.setVerticalGroup(
            returnInputPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(returnInputPanelLayout.createSequentialGroup()
                .add(returnInputPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(returnItemLabel)
                    .add(returnItemTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(returnButton)
                .addContainerGap(55, Short.MAX_VALUE))
        );

        GroupLayout returnPanelLayout = new GroupLayout(returnPanel);
        returnPanel.setLayout(returnPanelLayout);
        // The input panel prefers a width of 165. The Returns heading prefers 145, plus a fixed
        // 10-pixel right margin after it.
        returnPanelLayout.setHorizontalGroup(
            returnPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, returnInputPanel, GroupLayout.DEFAULT_SIZE, 165, Short.MAX_VALUE)
            .add(GroupLayout.TRAILING, returnPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(returnLabel, GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
                .add(10, 10, 10))
        );
        // The heading prefers a height of 26, and both the heading and the input panel may stretch
        // vertically.
        returnPanelLayout.setVerticalGroup(
            returnPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(returnPanelLayout.createSequentialGroup()
                .add(returnLabel, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(returnInputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Loans sits on the left and Returns on the right, each at its preferred width. The gap
        // between them prefers 169 and has no maximum, so widening the window pushes the two
        // sections apart rather than widening them.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(loanPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 169, Short.MAX_VALUE)
                .add(returnPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Both sections may stretch, so each fills the height of the taller one.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(mainPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, returnPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, loanPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        titleLabel.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 18));
        titleLabel.setText("Offline Circulation Desk");
        titleLabel.setName("title.label");

        mainTable.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        // Starts with 11 rows of five nulls, so the table shows eleven blank rows at first. The
        // header array fixes the column count at five.
        mainTable.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null}
            },
            new String [] {
                "Time", "Action", "Borrower", "Loan Period", "Item"
            }
        ) {
            // getColumnClass and isCellEditable index this array and canEdit directly, so they
            // cover column indexes 0 to 4 only. A sixth header would need both arrays extended, or
            // those calls would throw ArrayIndexOutOfBoundsException.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            // Every entry is false, so no cell can be edited from the table.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Width changes are shared among all five columns, so the table always matches the
        // viewport width.
        mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        mainTable.setName("mainTable");
        // The table is placed in the scroll pane's viewport, which shows its column headers and
        // scrolls rows that do not fit.
        mainScrollPane.setViewportView(mainTable);

        GroupLayout ocdPanelLayout = new GroupLayout(ocdPanel);
        ocdPanel.setLayout(ocdPanelLayout);
        // Title, mainPanel and the table's scroll pane share one column between standard margins,
        // and all stretch to the panel width. The title and table prefer a width of 538.
        ocdPanelLayout.setHorizontalGroup(
            ocdPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(ocdPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(ocdPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, mainScrollPane, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, titleLabel, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Only the gap between mainPanel and the table can grow. The title is fixed at 27, the gap
        // under it at 42, mainPanel at its preferred height and the table at 186, so enlarging the
        // window adds blank space above the table rather than more visible rows.
        ocdPanelLayout.setVerticalGroup(
            ocdPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(ocdPanelLayout.createSequentialGroup()
                .add(titleLabel, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                .add(42, 42, 42)
                .add(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 27, Short.MAX_VALUE)
                .add(mainScrollPane, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The content pane holds only ocdPanel, which fills it in both directions.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(ocdPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(ocdPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Sizes the frame to the preferred sizes declared above, so it has to come after every
        // layout is set.
        pack();
    }

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Frame construction and display run on the event dispatch thread, as Swing's threading
        // rule requires for its components.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new OcdFrame().setVisible(true);
            }
        });
    }
}
