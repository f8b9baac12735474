// Stand-in for Firebase Auth's UserProfileChangeRequest: the new display name.
package com.google.firebase.auth;

public final class UserProfileChangeRequest {
    private final String displayName;

    private UserProfileChangeRequest(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static final class Builder {
        private String displayName;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public UserProfileChangeRequest build() {
            // An unset name clears the user's name here; Firebase would leave it unchanged.
            return new UserProfileChangeRequest(displayName);
        }
    }
}
