package com.norvavo.android.util;

/**
 * Values of the server protocol. SC: sent from server to client.
 */
public final class Protocol {

    private Protocol() {
    }

    public static final class SC {

        private SC() {
        }

        public enum StatusType {
            OK, BAD_SESSION, INTERNAL_ERROR;

            /**
             * Null or an unknown name reads as INTERNAL_ERROR.
             */
            public static StatusType fromString(String status) {
                for (StatusType type : values()) {
                    if (type.name().equalsIgnoreCase(status)) {
                        return type;
                    }
                }
                return INTERNAL_ERROR;
            }
        }
    }
}
