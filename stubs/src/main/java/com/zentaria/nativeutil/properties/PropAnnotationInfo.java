// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public interface PropAnnotationInfo {
    public enum BrowseOperation {
        Save;
    }
    public static class TableAnnotation {
        public TableAnnotation() {}
        public TableAnnotation(Object a0) {}
        public com.zentaria.applapi.Result editable() { return new com.zentaria.applapi.Result(); }
        public static class LabelProvider {
            public LabelProvider() {}
            public String[] getLabels() { return new String[0]; }
        }
    }
    public static class d<T> {
        public d() {}
        private Object width;
        public d(Object a0) {}
        public d<T> a(Object width) { this.width = width; return this; }
    }
}
