/*
 * Holds one guidance instruction along a car route: the instruction code, road and sign text, lane
 * and toll details, and the lists of links, roundabouts, branches and guide nodes that belong to
 * it. The string constants are fixed instruction phrases, and the toll constants 1 and 2 are the
 * values setTollMode turns into a description. equals decides whether two items present the same
 * instruction by comparing the code and text fields, then the turn and exit node lists element by
 * element. The associated CarRoute is private and reached through setCarInfo and getCarInfo.
 */
package com.didi.hawiinav.navi.guide;

import com.didi.hawiinav.core.model.car.CarBranch;
import com.didi.hawiinav.core.model.car.CarLink;
import com.didi.hawiinav.core.model.car.CarRoundabout;
import com.didi.hawiinav.core.model.car.CarRoute;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

public class GuideItem extends GuideItemBase {
    /**
     * Toll mode values stored in tollMode; setTollMode maps TOLL_FULL and TOLL_PARTIAL to a
     * description and anything else, TOLL_NONE included, to an empty one.
     */
    public static final int TOLL_FULL = 1;
    public static final int TOLL_NONE = 0;
    public static final int TOLL_PARTIAL = 2;
    public static final String START_POINT = "起点";
    public static final String EXIT_ROUNDABOUT = "出环岛";
    public static final String HEAD_RIGHT_FRONT = "向右前方行驶";
    public static final String TURN_LEFT = "左转";
    public static final String ENTER_SIDE_ROAD = "进入辅路";
    public static final String GO_STRAIGHT = "直行";
    public static final String ENTER_RIGHT_FORK = "进入右岔路";
    public static final String KEEP_LEFT = "靠左";
    public static final String BEAR_LEFT = "偏左转";
    public static final String WAYPOINT = "途经点";
    public static final String HEAD_RIGHT_BACK = "向右后方行驶";
    public static final String ENTER_LEFT_FORK = "进入左岔路";
    public static final String TURN_RIGHT = "右转";
    public static final String ENTER_ROUNDABOUT = "进入环岛";
    public static final String ENTER_MAIN_ROAD = "进入主路";
    public static final String LEFT_U_TURN = "左转调头";
    public static final String BEAR_RIGHT = "偏右转";
    public static final String SHARP_LEFT = "左后转";
    public static final String SHARP_RIGHT = "右后转";
    public static final String DESTINATION = "终点";
    public static final String HEAD_LEFT_FRONT = "向左前方行驶";
    public static final String HEAD_LEFT_BACK = "向左后方行驶";
    public static final String EXIT_MAIN_ROAD = "出主路";
    public static final String ENTER_MIDDLE_FORK = "进入中间岔路";
    public static final String KEEP_RIGHT = "靠右";
    private CarRoute carInfo;
    public String guideCode;
    public int pointCount;
    public int endIndex;
    public String roadName;
    public ArrayList<com.didi.hawiinav.core.model.car.CarLink> returnLinks;
    public ArrayList<CarRoundabout> roundabouts;
    public ArrayList<CarBranch> branches;
    public ArrayList<CarLink> links;
    public ArrayList<GuideNode> turnPoints;
    public ArrayList<GuideNode> exitPoints;
    public ArrayList<GuideNode> nearbyPoints;
    public int segmentIndex;
    public String guideText;
    /**
     * Holds one of the TOLL_ constants; assign it through setTollMode so tollDescription stays in
     * step with it.
     */
    public int tollMode;
    public String tollDescription;
    public String signText;
    public boolean circular;
    public String laneText;
    public String nextRoad;

    /**
     * Starts the text fields as empty strings rather than null, so equals can call equals on
     * guideCode, signText, nextRoad and laneText of a default-built item without a null check.
     */
    public GuideItem() {
        this.tollMode = 0;
        this.tollDescription = "";
        this.signText = "";
        this.circular = false;
        this.laneText = "";
        this.nextRoad = "";
        this.guideCode = "";
    }

    @Override
    public boolean equals(Object obj) {
        // A null or non-GuideItem argument is handed to the superclass equals instead of returning
        // false directly.
        if (obj == null || !(obj instanceof GuideItem)) {
            return super.equals(obj);
        }
        GuideItem item = (GuideItem) obj;
        // Any difference in toll mode, end index, sub code or the compared strings ends the check;
        // roadName, pointCount, segmentIndex and the link, roundabout and branch lists are not
        // compared.
        if (item.tollMode != this.tollMode || item.endIndex != this.endIndex || item.subCode != this.subCode || !item.guideCode.equals(this.guideCode) || !item.signText.equals(this.signText) || !item.nextRoad.equals(this.nextRoad) || !item.laneText.equals(this.laneText) || !item.extraInfo.equals(this.extraInfo)) {
            return false;
        }
        int i;
        // The turn-node lists are compared only when both are non-null; if either is null this
        // block is skipped and the lists cause no mismatch.
        if (!(item.turnPoints == null || this.turnPoints == null)) {
            if (item.turnPoints.size() != this.turnPoints.size()) {
                return false;
            }
            for (i = 0; i < item.turnPoints.size(); i++) {
                GuideNode node = item.turnPoints.get(i);
                GuideNode node2 = this.turnPoints.get(i);
                // Two null nodes at the same position match; one null node or different names is a
                // mismatch, and otherwise the nodes' own equals decides.
                if (!(node == null && node2 == null)) {
                    if (!(node == null || node2 == null || !node.name.equals(node2.name))) {
                        if (!node.equals(node2)) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            }
        }
        // Exit nodes follow the same rules as turn nodes: skipped when either list is null,
        // otherwise equal length and position-by-position matching.
        if (!(item.exitPoints == null || this.exitPoints == null)) {
            if (item.exitPoints.size() != this.exitPoints.size()) {
                return false;
            }
            for (i = 0; i < item.exitPoints.size(); i++) {
                GuideNode node = item.exitPoints.get(i);
                GuideNode node2 = this.exitPoints.get(i);
                if (!(node == null && node2 == null)) {
                    if (!(node == null || node2 == null || !node.name.equals(node2.name))) {
                        if (!node.equals(node2)) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Keeps tollDescription consistent with the mode: 1 gives the full-toll text, 2 the
     * partial-toll text, and 0 or any other value an empty string.
     */
    public void setTollMode(int tollMode) {
        this.tollMode = tollMode;
        if (tollMode == 1) {
            this.tollDescription = "全路段收费";
        } else if (tollMode == 2) {
            this.tollDescription = "部分路段收费";
        } else {
            this.tollDescription = "";
        }
    }

    public void setCarInfo(CarRoute carInfo) {
        this.carInfo = carInfo;
    }

    public CarRoute getCarInfo() {
        return this.carInfo;
    }

    @Override
    public void read(DataInputStream input) throws Exception {
    }

    @Override
    public void write(DataOutputStream output) throws Exception {
    }

    public void readPayload(DataInputStream input) throws Exception {
    }
}
