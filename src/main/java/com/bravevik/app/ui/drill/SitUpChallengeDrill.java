package com.bravevik.app.ui.drill;

import app.drill3.SitUpDrill;

/**
 * The challenge variant of the sit-up drill (app.drill3.SitUpDrill's
 * startAlign keeps the portrait align layout for it); it adds nothing to
 * the plain drill.
 */
public class SitUpChallengeDrill extends SitUpDrill {
}
