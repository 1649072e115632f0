/*
 * Declares an abstract Fragment subtype with no members, so it adds no behaviour to Fragment.
 */
package com.quaberen.pages

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment()
