package com.dalviro.adapter;

import java.util.ArrayList;

/** The items of a list screen, of any row type. */
public class ItemData extends ArrayList<Object> {
}
