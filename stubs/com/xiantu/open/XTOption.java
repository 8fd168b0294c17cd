/* Stand-in for the 3011 (com.xiantu.open) channel SDK: the options given to setOption. */
package com.xiantu.open;

public class XTOption {
    String promoteId, promoteAccount, gameId, gameName, accessKey, ipAddress;
    boolean debug;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final XTOption o = new XTOption();

        public Builder setPromoteId(String v) { o.promoteId = v; return this; }

        public Builder setPromoteAccount(String v) { o.promoteAccount = v; return this; }

        public Builder setGameId(String v) { o.gameId = v; return this; }

        public Builder setGameName(String v) { o.gameName = v; return this; }

        public Builder setAccessKey(String v) { o.accessKey = v; return this; }

        public Builder setIpAddress(String v) { o.ipAddress = v; return this; }

        public Builder setDebug(boolean v) { o.debug = v; return this; }

        public XTOption build() {
            return o;
        }
    }
}
