/*
 * Describes a game event for a user: entering a server, creating a role or levelling up. It also
 * carries the role and server involved and an optional VIP level and balance. The nested Role and
 * Server classes are plain holders. isComplete tells a caller whether both are present with their
 * names set.
 */
package com.obratix.android.uo.model;

public class UserExtData {

    public enum Type {
        /**
         * 角色进入游戏
         */
        EnterServer,
        /**
         * 创建角色
         */
        CreateRole,
        /**
         * 角色升级
         */
        LevelUp,
    }

    public static class Role {
        /**
         * 角色ID
         */
        public long id;
        /**
         * 角色名称
         */
        public String name;
        /**
         * 角色等级
         */
        public int level;

        /**
         * The constructor does not set partyName, so it stays null unless assigned.
         */
        public String partyName;

        public Role(long id, String name, int level) {
            super();
            this.id = id;
            this.name = name;
            this.level = level;
        }

    }

    public static class Server {
        /**
         * 服务器ID
         */
        public String id;
        /**
         * 服务器名称
         */
        public String name;

        public Server(String id, String name) {
            super();
            this.id = id;
            this.name = name;
        }
    }

    public Type dataType;
    public Role roleInfo;
    public Server serverInfo;
    public String vipLevel;
    public int balance;

    public UserExtData(Type type, Role role, Server server) {
        // Defaults vipLevel to an empty string and balance to 0.
        this(type, role, server, "", 0);
    }

    public UserExtData(Type type, Role role, Server server, String viplv, int balance) {
        this.dataType = type;
        this.roleInfo = role;
        this.serverInfo = server;

        this.vipLevel = viplv;
        this.balance = balance;
    }

    public boolean isComplete() {
        // Checks names only, not the role id, the role level or the server id, so a Role with id 0
        // still counts as complete.
        return (roleInfo != null && serverInfo != null && roleInfo.name != null && serverInfo.name != null);
    }

}
