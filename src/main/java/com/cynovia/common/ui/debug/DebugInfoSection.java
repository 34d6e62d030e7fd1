package com.cynovia.common.ui.debug;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the debug screen: a title and its lines of information.
 */
public class DebugInfoSection {

    private String title;
    private final List<String> infos = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getInfos() {
        return infos;
    }

    public void addInfo(String info) {
        infos.add(info);
    }
}
