/*
 * Route roles that Server.accessManager checks against each request's session and API key.
 */
package com.garnorel.rdq.Javalin;

import io.javalin.security.RouteRole;

public enum Role implements RouteRole
{
    ANYONE,
    LOGGED_IN,
    LOGGED_OUT,
    API,
    OP
}
