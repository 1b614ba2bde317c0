/*
 * Hit tests on integer points. The point-in-polygon isHit casts a horizontal ray and counts edge
 * crossings, while the two-array isHit tests every segment of one open polyline against every
 * segment of the other; both use MathPlus cross products in long arithmetic.
 */
package cn.elromex.common.geo;

import android.graphics.Point;

import cn.elromex.common.math.MathPlus;

public class HitTest {
	private static final int MAX_N = 1000;
	private static final double ESP = 0.00001;
	private static final double INFINITY = 10000000000.0;

	// 线段
	private static class LineSegment {
		public Point pt1 = new Point();
		public Point pt2 = new Point();
	};

	/**
	 * Collinear (cross product within ESP of zero) and inside the segment's bounding box,
	 * endpoints included.
	 */
	private static boolean IsOnline(Point point, Point linept1, Point linept2) {
		return (Math
				.abs(MathPlus.Multiply(linept1, linept2, point)) < ESP)
				&& ((((long) point.x - linept1.x) * ((long) point.x - linept2.x) <= 0) && (((long) point.y - linept1.y)
						* ((long) point.y - linept2.y) <= 0));

	}

	public static boolean isHit(Point[] polygon, Point point) {
		boolean inside = false;
		int n = polygon.length, count = 0;
		Point p1, p2;
		LineSegment line = new LineSegment();
		line.pt1 = point;
		line.pt2.y = point.y;
		// The ray runs left from the point to Integer.MIN_VALUE; long arithmetic in MathPlus keeps
		// that far endpoint from overflowing.
		line.pt2.x = Integer.MIN_VALUE;
		for (int i = 0; i < n; i++) { // 求出给定点和水平线的交点个数
			p1 = polygon[i];
			p2 = polygon[(i + 1) % n];
			if (IsOnline(point, p1, p2)) { // 判断点是否在边上
				inside = true;// 在边界上
				break;

			}
			if (Math.abs(p1.y - p2.y) < ESP) { // 排除与射线平行、重合，线段首尾端点重合的情况
				continue;
			}
			// A vertex on the ray counts only as the end of its edge with the larger y, so a
			// boundary crossing the ray at a vertex adds one crossing, while a peak or dip merely
			// touching it adds an even number.
			if (IsOnline(p1, line.pt1, line.pt2)) {
				if (p1.y > p2.y)
					count++;

			} else if (IsOnline(p2, line.pt1, line.pt2)) {
				if (p2.y > p1.y)
					count++;
			} else if (lineIntersect(line.pt1, line.pt2, p1, p2))
				count++;
		}
		if (count % 2 == 1)
			inside = true;
		return inside;
	}

	public static boolean isHit(Point[] obj1_senseGeo, Point[] obj2_senseGeo) {
		boolean ok = false;
		boolean ready = obj1_senseGeo != null & obj2_senseGeo != null;
		if (ready && obj1_senseGeo.length > 1 && obj2_senseGeo.length > 1) {
			for (int i = 0; i < obj2_senseGeo.length - 1 && ok == false; i++) {
				for (int j = 0; j < obj1_senseGeo.length - 1 && ok == false; j++) {
					// ok is always false inside the loops, so this reduces to ok =
					// lineIntersect(...); no closing segment from last point to first is tested,
					// and the loops stop at the first hit.
					ok = !(ok
							|| !lineIntersect(obj2_senseGeo[i],
									obj2_senseGeo[i + 1], obj1_senseGeo[j],
									obj1_senseGeo[j + 1]));
				}
			}
		}

		return ok;
	}

	public static boolean lineIntersect(Point l1p1, Point l1p2, Point l2p1,
			Point l2p2) {
		// L1(P1,P2) 和 L2(P3,P4) 是否相交
		long dv1 = 0;
		long dv2 = 0;
		boolean isinter = false;
		dv1 = MathPlus.vectorMultiplication(l1p2, l2p1, l1p1);
		dv2 = MathPlus.vectorMultiplication(l1p2, l2p2, l1p1);
		isinter = MathPlus.sameSymbol(dv1, dv2);
		if (isinter) {
			dv1 = MathPlus.vectorMultiplication(l2p2, l1p1, l2p1);
			dv2 = MathPlus.vectorMultiplication(l2p2, l1p2, l2p1);
			isinter = isinter && MathPlus.sameSymbol(dv1, dv2);
		}
		return isinter;
	}
}
