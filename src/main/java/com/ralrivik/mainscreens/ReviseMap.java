/*
 * A modal viewer of Mexican states and capitals, read once from MEXMAP when the dialog is made and
 * held in places as two parallel lists. Selecting in one list clears the other and calls
 * showPlace, which records the label text and the image path and scales the image to the map
 * label. A resize of that label calls showPlace again with those saved values, so the picture
 * follows the window. The size read from ops.hmOptions in the constructor is written back and
 * saved in formWindowClosed.
 */
package com.ralrivik.mainscreens;

import com.ralrivik.databasehelpers.VocabTableInfo;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Modal dialog to revise the map tests: the states and the capitals of MEXMAP, each shown with
 * its map image when chosen. Its size comes from REVISE_MAP_WIDTH and REVISE_MAP_HEIGHT and is
 * saved back when it closes.
 */
public class ReviseMap extends javax.swing.JDialog {

    /**
     * Supplies the REVISE_MAP_WIDTH and REVISE_MAP_HEIGHT settings and saves them when the dialog
     * closes.
     */
    Operations ops;
    /** [i][0] state, [i][1] its capital, in the order of both lists. */
    String[][] places;

    /**
     * places must be filled before initComponents, which builds both list models from it.
     */
    public ReviseMap(javax.swing.JFrame parent, Operations ops) {
        super(parent, true);
        this.ops = ops;
        places = getPlaces();
        initComponents();
        // Both keys must hold values, since they are unboxed to int.
        setSize(ops.hmOptions.get("REVISE_MAP_WIDTH"), ops.hmOptions.get("REVISE_MAP_HEIGHT"));
        setLocationRelativeTo(parent);
        // Shows the starting image with an empty name. If the label has no size yet, showPlace
        // scales the image to 1 by 1, and the resize listener redraws it once the label is laid
        // out.
        showPlace("", "/com/ralrivik/mexstates/mapNoSelection.png");
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Revise Map");
        setMinimumSize(new java.awt.Dimension(500, 350));
        // windowClosed fires after DISPOSE_ON_CLOSE has disposed the dialog; getWidth and
        // getHeight still return its last size there.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        DefaultListModel<String> stateNames = new DefaultListModel<String>();
        DefaultListModel<String> capitalNames = new DefaultListModel<String>();
        // Row i of either list is row i of places, which capitalsValueChanged relies on to find
        // the state of a capital.
        for (String[] place : places) {
            stateNames.addElement(place[0]);
            capitalNames.addElement(place[1]);
        }
        states = new JList<String>(stateNames);
        capitals = new JList<String>(capitalNames);
        states.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        capitals.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Both listeners also fire when the other handler calls clearSelection. The -1 check in
        // each handler ignores those events, so clearing one list does not blank the map or
        // trigger a second redraw.
        states.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                statesValueChanged(evt);
            }
        });
        capitals.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                capitalsValueChanged(evt);
            }
        });

        JPanel lists = new JPanel(new GridLayout(1, 2, 4, 0));
        JScrollPane statesScroll = new JScrollPane(states);
        statesScroll.setBorder(javax.swing.BorderFactory.createTitledBorder("States"));
        JScrollPane capitalsScroll = new JScrollPane(capitals);
        capitalsScroll.setBorder(javax.swing.BorderFactory.createTitledBorder("Capitals"));
        lists.add(statesScroll);
        lists.add(capitalsScroll);
        // The preferred size fixes the lists' width in BorderLayout.WEST, leaving the rest of the
        // window to the map.
        lists.setPreferredSize(new java.awt.Dimension(320, 300));

        placeName = new JLabel();
        placeName.setFont(new Font("Tahoma", Font.BOLD, 20));
        placeName.setHorizontalAlignment(SwingConstants.CENTER);
        map = new JLabel();
        map.setHorizontalAlignment(SwingConstants.CENTER);

        JPanel mapPanel = new JPanel(new BorderLayout());
        mapPanel.setBackground(LookupSheet.COLOR_MAIN_BACKGROUND);
        mapPanel.add(placeName, BorderLayout.NORTH);
        mapPanel.add(map, BorderLayout.CENTER);

        getContentPane().add(lists, BorderLayout.WEST);
        getContentPane().add(mapPanel, BorderLayout.CENTER);
        // The map label fills BorderLayout.CENTER, so it resizes with the window. The image is
        // then rescaled from the saved imagePath, and the shown name is passed back unchanged.
        map.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                showPlace(placeName.getText(), imagePath);
            }
        });
    }

    private void statesValueChanged(javax.swing.event.ListSelectionEvent evt) {
        if (states.getSelectedIndex() != -1) {
            capitals.clearSelection();
            // The image is named after the state exactly as stored in MEXSTATE: a state S loads
            // /com/ralrivik/mexstates/S.png.
            showPlace(states.getSelectedValue(), "/com/ralrivik/mexstates/" + states.getSelectedValue() + ".png");
        }
    }

    private void capitalsValueChanged(javax.swing.event.ListSelectionEvent evt) {
        if (capitals.getSelectedIndex() != -1) {
            states.clearSelection();
            String[] place = places[capitals.getSelectedIndex()];
            // Capital images use the capital's name. The label adds the state, so capital C of
            // state S shows "C (S)".
            showPlace(place[1] + " (" + place[0] + ")", "/com/ralrivik/mexcapitals/" + place[1] + ".png");
        }
    }

    /**
     * Shows the name and the image, scaled to the map label as MainGUI scales its map.
     */
    private void showPlace(String name, String path) {
        placeName.setText(name);
        imagePath = path;
        // The leading / makes getResource look from the classpath root rather than from this
        // class's package.
        Image image = Toolkit.getDefaultToolkit().getImage(getClass().getResource(path));
        // A label that has not been laid out is 0 wide, and getScaledInstance rejects a zero width
        // or height, so both are held to at least 1.
        int width = Math.max(map.getWidth(), 1);
        int height = Math.max(map.getHeight(), 1);
        // The image is stretched to the label's exact size, so the map's proportions follow the
        // window's.
        map.setIcon(new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_DEFAULT)));
    }

    private void formWindowClosed(java.awt.event.WindowEvent evt) {
        // These are the dialog's outer width and height, the same measure setSize takes in the
        // constructor, so the next opening has the same size.
        ops.hmOptions.put("REVISE_MAP_WIDTH", getWidth());
        ops.hmOptions.put("REVISE_MAP_HEIGHT", getHeight());
        ops.saveOptions();
    }

    /**
     * The states of MEXMAP with their capitals, in alphabetical order of the states.
     */
    private String[][] getPlaces() {
        java.util.ArrayList<String[]> list = new java.util.ArrayList<String[]>();
        Statement stmt = null;
        Connection conn = null;
        try {
            conn = DriverManager.getConnection(VocabTableInfo.getDataBaseURL());
            stmt = conn.createStatement();
            // Only rows whose TYPE_OF_MAP is 'STATE' are used. After a failure, the rows read so
            // far, possibly none, are returned, and the lists show only those.
            ResultSet rs = stmt.executeQuery("select MEXSTATE, MEXCAPITAL from MEXMAP where TYPE_OF_MAP = 'STATE' order by MEXSTATE");
            while (rs.next()) {
                list.add(new String[] {rs.getString("MEXSTATE"), rs.getString("MEXCAPITAL")});
            }
        } catch (SQLException e) {
            System.out.println("Error: ReviseMap getPlaces \n    " + e);
        } finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException e) {
            }
        }
        // toArray with a zero-length array returns a new array of exactly the list's size.
        return list.toArray(new String[0][]);
    }

    // Variables declaration
    private JList<String> capitals;
    private String imagePath;
    private JLabel map;
    private JLabel placeName;
    private JList<String> states;
    // End of variables declaration
}
