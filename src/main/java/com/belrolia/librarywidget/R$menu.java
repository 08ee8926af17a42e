package com.belrolia.librarywidget;

/**
 * Ids of menu resources for MenuInflater.inflate. For example, 2131755012 is 0x7F100004.
 */
public final class R$menu {
    public static final int mobihelp_feedback = 2131755009;
    public static final int mobihelp_solutions_list = 2131755010;
    public static final int mobihelp_ticket_list = 2131755011;
    public static final int my_context_menu = 2131755012;
}
