/*
 * Holds one entry's id, level and prob; getId unboxes the Integer id, so putId must come first.
 */
package com.ralrivik.mainscreens;

public class ToLearnElement {
    Integer id;
    int level;
    int prob;

    public int getId() {return id;}
    public int getLevel() {return level;}

    public void putId(int id) { this.id = id; }
    public void putLevel(int level) { this.level = level; }
    public void putProb(int prob) { this.prob = prob; }
}
