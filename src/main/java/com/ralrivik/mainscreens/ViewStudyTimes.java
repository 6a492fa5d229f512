/*
 * Modal dialog showing study time for one Sunday-to-Saturday week at a time, with a per-day list,
 * the week total and the all-time total in the title. The constructor loads firstStudyDate from
 * VocabTable before the first updateForm, which needs it to decide whether the back button is
 * enabled. The back and forward buttons shift weeksInPast by one and redraw through updateForm.
 * updateForm asks VocabTable for the week's seven values and formats each with formatTime.
 */
package com.ralrivik.mainscreens;

import com.ralrivik.databasehelpers.VocabTable;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class ViewStudyTimes extends JDialog {

    /**
     * Number of weeks before the current one being shown; 0 is this week, and forward is disabled
     * at 0, so the buttons never make it negative.
     */
    int weeksInPast = 0;
    /**
     * Earliest study date; back stays enabled only while the shown Sunday is after it.
     */
    Date firstStudyDate;

    private JButton back;
    private JLabel day1;
    private JLabel day2;
    private JLabel day3;
    private JLabel day4;
    private JLabel day5;
    private JLabel day6;
    private JLabel day7;
    private JButton forward;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel total;
    private JLabel weekStarting;

    public ViewStudyTimes(Frame parent) {
        super(parent, true);
        
        initComponents();
        firstStudyDate = new VocabTable().firstStudyDate();
        updateForm();
        overallTotal();
    }

    private void initComponents() {

        day1 = new JLabel();
        day2 = new JLabel();
        day3 = new JLabel();
        day4 = new JLabel();
        day5 = new JLabel();
        day6 = new JLabel();
        day7 = new JLabel();
        weekStarting = new JLabel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        back = new JButton();
        forward = new JButton();
        total = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Study Times");
        setResizable(false);
        getContentPane().setLayout(new AbsoluteLayout());

        day1.setHorizontalAlignment(SwingConstants.RIGHT);
        day1.setText("day1");
        getContentPane().add(day1, new AbsoluteConstraints(160, 60, 50, -1));

        day2.setHorizontalAlignment(SwingConstants.RIGHT);
        day2.setText("day2");
        getContentPane().add(day2, new AbsoluteConstraints(160, 80, 50, -1));

        day3.setHorizontalAlignment(SwingConstants.RIGHT);
        day3.setText("day3");
        getContentPane().add(day3, new AbsoluteConstraints(160, 100, 50, -1));

        day4.setHorizontalAlignment(SwingConstants.RIGHT);
        day4.setText("day4");
        getContentPane().add(day4, new AbsoluteConstraints(160, 120, 50, -1));

        day5.setHorizontalAlignment(SwingConstants.RIGHT);
        day5.setText("day5");
        getContentPane().add(day5, new AbsoluteConstraints(160, 140, 50, -1));

        day6.setHorizontalAlignment(SwingConstants.RIGHT);
        day6.setText("day6");
        getContentPane().add(day6, new AbsoluteConstraints(160, 160, 50, -1));

        day7.setHorizontalAlignment(SwingConstants.RIGHT);
        day7.setText("day7");
        getContentPane().add(day7, new AbsoluteConstraints(160, 180, 50, -1));

        weekStarting.setText("Week Starting: 12/4/2012");
        getContentPane().add(weekStarting, new AbsoluteConstraints(80, 10, -1, -1));

        jLabel1.setText("Sunday");
        getContentPane().add(jLabel1, new AbsoluteConstraints(80, 60, -1, -1));

        jLabel2.setText("Monday");
        getContentPane().add(jLabel2, new AbsoluteConstraints(80, 80, -1, -1));

        jLabel3.setText("Tuesday");
        getContentPane().add(jLabel3, new AbsoluteConstraints(80, 100, -1, -1));

        jLabel4.setText("Wednesday");
        getContentPane().add(jLabel4, new AbsoluteConstraints(80, 120, -1, -1));

        jLabel5.setText("Thursday");
        getContentPane().add(jLabel5, new AbsoluteConstraints(80, 140, -1, -1));

        jLabel6.setText("Friday");
        getContentPane().add(jLabel6, new AbsoluteConstraints(80, 160, -1, -1));

        jLabel7.setText("Saturday");
        getContentPane().add(jLabel7, new AbsoluteConstraints(80, 180, -1, -1));

        jLabel8.setFont(new Font("Tahoma", 1, 12));
        jLabel8.setText("Week Total");
        getContentPane().add(jLabel8, new AbsoluteConstraints(80, 200, -1, -1));

        back.setText("<");
        back.setFocusPainted(false);
        back.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                backActionPerformed(evt);
            }
        });
        getContentPane().add(back, new AbsoluteConstraints(90, 240, -1, -1));

        forward.setText(">");
        forward.setFocusPainted(false);
        forward.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                forwardActionPerformed(evt);
            }
        });
        getContentPane().add(forward, new AbsoluteConstraints(170, 240, -1, -1));

        total.setFont(new Font("Tahoma", 1, 12));
        total.setHorizontalAlignment(SwingConstants.RIGHT);
        total.setText("0:00");
        getContentPane().add(total, new AbsoluteConstraints(140, 200, 70, -1));

        // place on screen centre
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a fixed 320 by 338 window; on a 1280 by 800 screen it sits at (480, 231).
        setBounds((screenSize.width-320)/2, (screenSize.height-338)/2, 320, 338);
    }

    /**
     * Each press moves one week and redraws; updateForm then re-enables or disables both buttons
     * for the new week.
     */
    private void backActionPerformed(ActionEvent evt) {
        weeksInPast++;
        updateForm();
    }

    private void forwardActionPerformed(ActionEvent evt) {
        weeksInPast--;
        updateForm();
    }
    
    /**
     * Rebuilds every label for the week that lies weeksInPast weeks before this one, making a new
     * VocabTable on each call.
     */
    public final void updateForm(){
        VocabTable vt = new VocabTable();

        // calendar
        Calendar cal = Calendar.getInstance();
        // get today's day number
        int today = cal.get(Calendar.DAY_OF_WEEK);
        // subtract days to get to sunday
        Date sunday = new Date(System.currentTimeMillis() - (today-1) * 24L * 60 * 60 * 1000 - weeksInPast * 7 * 24L * 60 * 60 * 1000);
        // return to calendar
        cal.setTimeInMillis(sunday.getTime());
        
        // set caption
        weekStarting.setText("Week Starting: "+ cal.get(Calendar.DAY_OF_MONTH) + " " +
                cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US) + " " +
                cal.get(Calendar.YEAR));

        // Index 0 is read as Sunday, and 7 entries are read.
        long[] week = vt.getStudyWeek(sunday);

        // show week times and total up
        long totalInt = 0;
        // The switch routes index i to label day(i+1), so day1 is Sunday, matching the fixed day
        // names beside the labels.
        for (int i=0; i < 7; i++) {
            switch (i+1) {
                case 1: day1.setText(formatTime(week[i]));
                    break;
                case 2: day2.setText(formatTime(week[i]));
                    break;
                case 3: day3.setText(formatTime(week[i]));
                    break;
                case 4: day4.setText(formatTime(week[i]));
                    break;
                case 5: day5.setText(formatTime(week[i]));
                    break;
                case 6: day6.setText(formatTime(week[i]));
                    break;
                case 7: day7.setText(formatTime(week[i]));
                    break;
            }
            // Negative day values, which formatTime shows blank, are left out of the total.
            if (week[i] > 0) {
                totalInt = totalInt + week[i];
            }
        }
        total.setText(formatTime(totalInt));

        // Forward works only when a past week is shown; back works only while the shown Sunday is
        // after the first study date, which stops paging before any recorded study.
        forward.setEnabled(weeksInPast > 0);
        back.setEnabled(sunday.after(firstStudyDate));
    }
    
    /**
     * Sets the title once from VocabTable's all-time total; updateForm never changes it, so it
     * stays the same while paging through weeks.
     */
    private void overallTotal(){
        // get study time
        long overall = new VocabTable().getStudyTotal();

        // set up title
        setTitle("Study Times  (Total " + formatTime(overall) + ")");
    }
    
    /**
     * Turns milliseconds into hours and two-digit minutes, dropping the seconds. For example,
     * 5,400,000 ms is 5400 s, or 90 minutes, which gives 30 minutes and 1 hour, "1:30". Hours
     * don't wrap at 24, and negative input gives an empty string.
     */
    private static String formatTime(long delta) {
        if (delta<0) {
            return "";
        }
        delta = delta / 1000;
        delta = delta / 60;
        long deltaMinutes = delta % 60;
        delta = delta / 60;
        long deltaHours = delta;
        return deltaHours + ":" + zero(deltaMinutes);
    }

    /**
     * Pads a value under 10 with a leading zero, so 5 gives "05".
     */
    private static String zero(long num) {
        return (num < 10) ? "0" + num : "" + num ;
    }
}
