package com.brivitor.device.bean;

import java.util.Map;

/**
 * The chosen options of the grade upgrade property groups: options type to chosen value.
 */
public class UpdatePadPropertyAssistBean {

    private final Map<String, String> checkProperty;

    public UpdatePadPropertyAssistBean(Map<String, String> checkProperty) {
        this.checkProperty = checkProperty;
    }

    public Map<String, String> getCheckProperty() {
        return checkProperty;
    }
}
