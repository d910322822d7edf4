/*
 * Stand-in for the push channel SDK: what a link is opened with, the signed-in user and the server
 * (see contrl.PushController).
 */
package com.didi.sdk.tpush.config;

import android.content.Context;
import android.content.pm.PackageManager;

public final class TPushConfig {

    /** Where the channel writes its log lines. */
    public interface Logger {
        void log(String msg);
    }

    /** The app that opens the link. */
    public static final class ClientInfo {
        private final String packageName;
        private final String versionName;

        private ClientInfo(String packageName, String versionName) {
            this.packageName = packageName;
            this.versionName = versionName;
        }

        public static ClientInfo from(Context context) {
            String versionName = "";
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // no version to tell
            }
            return new ClientInfo(context.getPackageName(), versionName);
        }

        @Override
        public String toString() {
            return packageName + "/" + versionName;
        }
    }

    private final Context context;
    private final Logger logger;
    private final int role;
    private final String country;
    private final String userId;
    private final ServerAddress serverAddress;
    private final String token;
    private final String area;
    private final ClientInfo clientInfo;

    private TPushConfig(Builder builder) {
        context = builder.context;
        logger = builder.logger;
        role = builder.role;
        country = builder.country;
        userId = builder.userId;
        serverAddress = builder.serverAddress;
        token = builder.token;
        area = builder.area;
        clientInfo = builder.clientInfo;
    }

    public Logger getLogger() {
        return logger;
    }

    public String getUserId() {
        return userId;
    }

    public ServerAddress getServerAddress() {
        return serverAddress;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "user " + userId + " role " + role + " (" + country + ", " + area + ") at "
                + serverAddress.getHost() + ":" + serverAddress.getPort() + " from " + clientInfo;
    }

    public static final class Builder {
        private Context context;
        private Logger logger = msg -> { };
        private int role;
        private String country;
        private String userId;
        private ServerAddress serverAddress;
        private String token;
        private String area;
        private ClientInfo clientInfo;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public Builder role(int role) {
            this.role = role;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder serverAddress(ServerAddress serverAddress) {
            this.serverAddress = serverAddress;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder area(String area) {
            this.area = area;
            return this;
        }

        public Builder clientInfo(ClientInfo clientInfo) {
            this.clientInfo = clientInfo;
            return this;
        }

        public TPushConfig build() {
            return new TPushConfig(this);
        }
    }
}
