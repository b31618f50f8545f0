package com;

/**
 * Identity scope of a DAO session: objects cached per session, or none.
 */
public enum ScopeType {
    Session, None
}
