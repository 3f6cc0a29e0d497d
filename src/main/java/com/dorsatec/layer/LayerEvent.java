/*
 * Holds eight lists keyed by event name, from click and mouseover to visible and opacity. Each
 * starts empty and is exposed through plain getters and setters.
 */
package com.dorsatec.layer;

import java.util.ArrayList;
import java.util.List;

public class LayerEvent {
    /**
     * Raw lists, so entries of any type are accepted unchecked.
     */
    private List click = new ArrayList();
    private List mouseout = new ArrayList();
    private List mouseover = new ArrayList();
    private List mousedown = new ArrayList();
    private List mouseup = new ArrayList();
    private List dbclick = new ArrayList();
    private List visible = new ArrayList();
    private List opacity = new ArrayList();

    /**
     * Getters return the live list, so callers add to it directly. A setter replaces the
     * reference, and passing null makes the matching getter return null.
     */
    public List getClick() {
        return this.click;
    }

    public void setClick(List click) {
        this.click = click;
    }

    public List getMouseout() {
        return this.mouseout;
    }

    public void setMouseout(List mouseout) {
        this.mouseout = mouseout;
    }

    public List getMouseover() {
        return this.mouseover;
    }

    public void setMouseover(List mouseover) {
        this.mouseover = mouseover;
    }

    public List getMousedown() {
        return this.mousedown;
    }

    public void setMousedown(List mouseDown) {
        this.mousedown = mouseDown;
    }

    public List getMouseup() {
        return this.mouseup;
    }

    public void setMouseup(List mouseUp) {
        this.mouseup = mouseUp;
    }

    public List getDbclick() {
        return this.dbclick;
    }

    public void setDbclick(List dbClick) {
        this.dbclick = dbClick;
    }

    public List getVisible() {
        return this.visible;
    }

    public void setVisible(List visible) {
        this.visible = visible;
    }

    public List getOpacity() {
        return this.opacity;
    }

    public void setOpacity(List opacity) {
        this.opacity = opacity;
    }
}
