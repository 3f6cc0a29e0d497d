/*
 * Holds an ordered list of line symbols treated as one symbol, for example wide and narrow lines
 * stacked together. The list can be read and edited by position through add, remove, get and
 * getCount. The no-argument constructor fills it with two lines. The list constructor keeps the
 * caller's list. The copy constructor and copy() deep-copy every entry into a new list.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("LineCombinedSymbol,http://www.Gs.com")
public class LineCombinedSymbol extends Symbol {
    private static final long serialVersionUID = 1L;
    private List<LineSymbol> lineSymbols;

    /**
     * A null list in the source yields an empty list, not null. Each entry is duplicated through
     * its own copy(), so edits to the copy do not reach the source's line symbols.
     */
    public LineCombinedSymbol(LineCombinedSymbol line) {
        super(line);
        this.lineSymbols = new ArrayList();

        if (line.getLineSymbols() != null) {
            for (LineSymbol ls : line.lineSymbols) {
                this.lineSymbols.add((LineSymbol) ls.copy());
            }
        }

    }

    /**
     * Keeps the given list itself, so the caller and this symbol share changes. A null argument
     * leaves lineSymbols null, and add, get and getCount then throw NullPointerException.
     */
    public LineCombinedSymbol(List<LineSymbol> lines) {
        this.lineSymbols = new ArrayList();
        this.lineSymbols = lines;
    }

    /**
     * Default is two lines, both style 5. The first is 24 wide in the shared default colour, and
     * the second is 16 wide in a second colour.
     */
    public LineCombinedSymbol() {
        this.lineSymbols = new ArrayList();
        SimpleLineSymbol lineSymbol = new SimpleLineSymbol();
        lineSymbol.setColor(new Color((short) 19, (short) 181, (short) 177, (short) 153));
        lineSymbol.setWidth((double) 24.0F);
        lineSymbol.setStyle(5);
        this.lineSymbols.add(lineSymbol);
        SimpleLineSymbol lineSymbol2 = new SimpleLineSymbol();
        lineSymbol2.setColor(new Color((short) 255, (short) 255, (short) 0, (short) 153));
        lineSymbol2.setWidth((double) 16.0F);
        lineSymbol2.setStyle(5);
        this.lineSymbols.add(lineSymbol2);
    }

    public List<LineSymbol> getLineSymbols() {
        return this.lineSymbols;
    }

    public void setLineSymbols(List<LineSymbol> lineSymbols) {
        this.lineSymbols = lineSymbols;
    }

    public void add(LineSymbol lineSymbol) {
        this.lineSymbols.add(lineSymbol);
    }

    /**
     * Removes by position, shifting later entries down. An index outside 0 to getCount() - 1
     * throws IndexOutOfBoundsException.
     */
    public void remove(int index) {
        this.lineSymbols.remove(index);
    }

    public LineSymbol get(int index) {
        return (LineSymbol) this.lineSymbols.get(index);
    }

    public int getCount() {
        return this.lineSymbols.size();
    }

    public Symbol copy() {
        return new LineCombinedSymbol(this);
    }
}
