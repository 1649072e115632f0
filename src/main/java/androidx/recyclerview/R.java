package androidx.recyclerview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int fastScrollEnabled = 2130969007;
        public static final int fastScrollHorizontalThumbDrawable = 2130969008;
        public static final int fastScrollHorizontalTrackDrawable = 2130969009;
        public static final int fastScrollVerticalThumbDrawable = 2130969010;
        public static final int fastScrollVerticalTrackDrawable = 2130969011;
        public static final int layoutManager = 2130969162;
        public static final int recyclerViewStyle;
        public static final int reverseLayout = 2130969463;
        public static final int spanCount = 2130969561;
        public static final int stackFromEnd = 2130969572;

        static {
            recyclerViewStyle = 2130969455;
        }

        private attr() {
        }
    }

    public static final class dimen {
        public static final int fastscroll_default_thickness = 2131165485;
        public static final int fastscroll_margin = 2131165486;
        public static final int fastscroll_minimum_range = 2131165487;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165513;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165514;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165515;

        private dimen() {
        }
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131362154;

        private id() {
        }
    }

    public static final class styleable {
        public static final int RecyclerView_android_clipToPadding = 0x00000001;
        public static final int RecyclerView_android_descendantFocusability = 0x00000002;
        public static final int RecyclerView_android_orientation = 0x00000000;
        public static final int RecyclerView_fastScrollEnabled = 0x00000003;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00000004;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00000005;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 0x00000006;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 0x00000007;
        public static final int RecyclerView_layoutManager = 0x00000008;
        public static final int RecyclerView_reverseLayout = 0x00000009;
        public static final int RecyclerView_spanCount = 0x0000000a;
        public static final int RecyclerView_stackFromEnd = 0x0000000b;
        public static final int[] RecyclerView = new int[]{16842948, 16842987, 16842993, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969162, 2130969463, 2130969561, 2130969572};

        private styleable() {
        }
    }
}
