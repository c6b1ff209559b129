package com.bravevik.app.ui.drill;

import app.drill3.SitUpDrill;

/**
 * The challenge variant of the sit-up drill. The first commit names it (app.drill3.SitUpDrill's
 * startAlign keeps the portrait align layout for it) but does not hold it; it adds nothing to
 * the plain drill.
 */
public class SitUpChallengeDrill extends SitUpDrill {
}
