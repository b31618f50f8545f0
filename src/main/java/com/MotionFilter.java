/*
 * Tracks a 3x3 orientation by integrating rate samples in update and correcting it with a vector
 * measurement in updateOrientation, in the manner of an extended Kalman filter, with
 * errorCovariance as the covariance. The first updateOrientation call only seeds orientation
 * through the smoother. getTransform extrapolates the orientation with the last rate and returns
 * it as a 4x4 array. The public mutators share the instance lock, and every scratch matrix is a
 * field reused on each call.
 */
package com;

public class MotionFilter {
   private double[] matrixBuffer = new double[16];
   private Matrix3 orientation = new Matrix3();
   private Matrix3 spin = new Matrix3();
   private Matrix3 errorCovariance = new Matrix3();
   private Matrix3 gainScale = new Matrix3();
   private Matrix3 filterWeight = new Matrix3();
   private Matrix3 speedWeight = new Matrix3();
   private Matrix3 gyroAccum = new Matrix3();
   private Matrix3 jacobian = new Matrix3();
   private Matrix3 tmpMatrix = new Matrix3();
   private Vector3 acceleration = new Vector3();
   private Vector3 angularVector = new Vector3();
   private Vector3 rotatedGravity = new Vector3();
   private Vector3 deltaAxis = new Vector3();
   private Vector3 corrected = new Vector3();
   private Vector3 gravity = new Vector3();
   private Vector3 upVector = new Vector3();
   private boolean initialized;
   private long timestamp;
   private float smoothedDelta;
   private int sampleCount;
   private final Vector3 lastRate = new Vector3();
   private double previousSpeed = 0.0d;
   private double smoothedSpeed = 0.0d;
   private boolean hasSmoothedDelta = false;
   private boolean settled = true;
   private Matrix3 invRotation = new Matrix3();
   private Matrix3 transformTmp = new Matrix3();
   private Vector3 rewindAxis = new Vector3();
   private Matrix3 deltaMatrix = new Matrix3();
   private Matrix3 processNoise = new Matrix3();
   private Matrix3 axisMatrix = new Matrix3();
   private Matrix3 rotatedMatrix = new Matrix3();
   private Matrix3 scratchA = new Matrix3();
   private Matrix3 scratchB = new Matrix3();
   private Matrix3 scratchC = new Matrix3();
   private Vector3 responseBuffer = new Vector3();
   private Vector3 diffVector = new Vector3();
   private Vector3 basisVector = new Vector3();
   private Matrix3 spinTmp = new Matrix3();
   private Matrix3 spinTmp2 = new Matrix3();
   private Matrix3 smootherTmp = new Matrix3();
   private Smoother smoother = new Smoother();

   public MotionFilter() {
      this.reset();
   }

   /**
    * Exponential average of the sample interval: the first accepted dt is taken as is and later
    * ones weigh 5 percent, so 0.010 followed by 0.012 gives 0.0101.
    */
   private void updateDelta(float delta) {
      if(!this.hasSmoothedDelta) {
         this.smoothedDelta = delta;
         this.sampleCount = 1;
         this.hasSmoothedDelta = true;
      } else {
         this.smoothedDelta = this.smoothedDelta * 0.95F + delta * 0.050000012F;
         ++this.sampleCount;
         if(this.sampleCount > 10.0F) {
            this.settled = true;
         }

      }
   }

   /**
    * Predicts the measurement for a given orientation: gravity is rotated by the matrix, passed
    * through the smoother together with the latest measurement, and written to out.
    */
   private void applyForce(Matrix3 rotation, Vector3 out) {
      Matrix3.multiplyVector(rotation, this.gravity, this.rotatedGravity);
      this.smoother.filter(this.rotatedGravity, this.angularVector, this.smootherTmp);
      this.smoother.filterInto(this.smootherTmp, out);
   }

   /**
    * The change in magnitude is averaged half-and-half with the previous average, mapped linearly
    * and capped at 7, and its square goes to speedWeight. An average of 0 gives 0.75, whose square
    * 0.5625 is the value reset uses; an average of 0.15 or more reaches the cap.
    */
   private void updateSpeed(double magnitude) {
      double change = Math.abs(magnitude - this.previousSpeed);
      this.previousSpeed = magnitude;
      this.smoothedSpeed = change * 0.5D + this.smoothedSpeed * 0.5D;
      double weight = Math.min(7.0D, this.smoothedSpeed / 0.15D * 6.25D + 0.75D);
      this.speedWeight.scale(weight * weight);
   }

   /**
    * Folds the pending spin into errorCovariance by multiplying on both sides through spinTmp,
    * then resets spin to identity so it is not applied twice.
    */
   private void integrate() {
      this.spin.copyTo(this.spinTmp);
      Matrix3.multiply(this.errorCovariance, this.spinTmp, this.spinTmp2);
      Matrix3.multiply(this.spin, this.spinTmp2, this.errorCovariance);
      this.spin.setIdentity();
   }

   /**
    * Writes the matrix into matrixBuffer in column-major 4x4 layout, so row 1, column 2 lands at
    * index 9. The fourth row and column are zeroed and index 15 is set to 1. The same buffer is
    * returned on every call, so callers must copy it before the next call.
    */
   private double[] toMatrixArray(Matrix3 matrix) {
      for(int row = 0; row < 3; ++row) {
         for(int col = 0; col < 3; ++col) {
            this.matrixBuffer[col * 4 + row] = matrix.get(row, col);
         }
      }

      this.matrixBuffer[11] = 0.0D;
      this.matrixBuffer[7] = 0.0D;
      this.matrixBuffer[3] = 0.0D;
      this.matrixBuffer[14] = 0.0D;
      this.matrixBuffer[13] = 0.0D;
      this.matrixBuffer[12] = 0.0D;
      this.matrixBuffer[15] = 1.0D;
      return this.matrixBuffer;
   }

   public final synchronized void reset() {
      // A zero timestamp makes the next update only record its time and rate.
      this.timestamp = 0L;
      this.orientation.setIdentity();
      this.spin.setIdentity();
      this.errorCovariance.setZero();
      this.errorCovariance.scale(25.0D);
      this.gainScale.setZero();
      this.gainScale.scale(1.0D);
      this.filterWeight.setZero();
      this.filterWeight.scale(0.0625D);
      this.speedWeight.setZero();
      this.speedWeight.scale(0.5625D);
      this.gyroAccum.setZero();
      this.jacobian.setZero();
      this.tmpMatrix.setZero();
      this.acceleration.setZero();
      this.angularVector.setZero();
      this.rotatedGravity.setZero();
      this.deltaAxis.setZero();
      this.corrected.setZero();
      this.gravity.set(0.0D, 0.0D, 9.81D);
      this.upVector.set(0.0D, 1.0D, 0.0D);
      this.initialized = false;
   }

   public final synchronized void update(Vector3 rate, long timestampNanos) {
      if(this.timestamp != 0L) {
         // Converts nanoseconds to seconds; timestamps 10,000,000 ns apart give a dt of 0.01.
         float dt = (float)(timestampNanos - this.timestamp) * 1.0E-9F;
         // Gaps over 0.04 s are treated as dropouts: dt becomes the smoothed interval when
         // settled, or 0.01 s otherwise, and the gap is kept out of the average.
         if(0.04F < dt) {
            dt = this.settled?this.smoothedDelta:0.01F;
         } else {
            this.updateDelta(dt);
         }
         this.deltaAxis.set(rate);
         // The axis-angle vector is the rate scaled by -dt, so spin advances orientation by one
         // step.
         this.deltaAxis.scale(-dt);
         Quaternion.axisAngleToMatrix(this.deltaAxis, this.spin);
         this.deltaMatrix.set(this.orientation);
         Matrix3.multiply(this.spin, this.orientation, this.deltaMatrix);
         this.orientation.set(this.deltaMatrix);
         this.integrate();
         this.processNoise.set(this.gainScale);
         this.processNoise.multiplyScalar(dt * dt);
         this.errorCovariance.addDiagonal(this.processNoise);
      }

      // Stored even on the first call, so the next call has an interval and getTransform has a
      // rate.
      this.timestamp = timestampNanos;
      this.lastRate.set(rate);
   }

   public final synchronized void updateOrientation(Vector3 measurement) {
      this.angularVector.set(measurement);
      this.updateSpeed(this.angularVector.length());
      if(this.initialized) {
         this.applyForce(this.orientation, this.acceleration);

         // Finite-difference Jacobian: orientation is perturbed by 1e-7 rad about each axis, and
         // the change in the predicted measurement, scaled by 1e7, becomes column i.
         for(int i = 0; i < 3; ++i) {
            this.basisVector.setZero();
            this.basisVector.setComponent(i, 1.0E-7D);
            Quaternion.axisAngleToMatrix(this.basisVector, this.axisMatrix);
            Matrix3.multiply(this.axisMatrix, this.orientation, this.rotatedMatrix);
            this.applyForce(this.rotatedMatrix, this.responseBuffer);
            Vector3.subtract(this.acceleration, this.responseBuffer, this.diffVector);
            this.diffVector.scale(1.0E7D);
            this.jacobian.setColumn(i, this.diffVector);
         }

         // The gain step combines jacobian, errorCovariance and speedWeight into gyroAccum and
         // tmpMatrix. tmpMatrix is applied to the prediction to give corrected, and the covariance
         // is replaced by scratchB, built from identity and tmpMatrix times jacobian, multiplied
         // by the old covariance.
         this.jacobian.copyTo(this.scratchA);
         Matrix3.multiply(this.errorCovariance, this.scratchA, this.scratchB);
         Matrix3.multiply(this.jacobian, this.scratchB, this.scratchC);
         Matrix3.multiplyScaled(this.scratchC, this.speedWeight, this.gyroAccum);
         this.gyroAccum.accumulate(this.scratchA);
         this.jacobian.copyTo(this.scratchB);
         Matrix3.multiply(this.scratchB, this.scratchA, this.scratchC);
         Matrix3.multiply(this.errorCovariance, this.scratchC, this.tmpMatrix);
         Matrix3.multiplyVector(this.tmpMatrix, this.acceleration, this.corrected);
         Matrix3.multiply(this.tmpMatrix, this.jacobian, this.scratchA);
         this.scratchB.setIdentity();
         this.scratchB.addInto(this.scratchA);
         Matrix3.multiply(this.scratchB, this.errorCovariance, this.scratchA);
         this.errorCovariance.set(this.scratchA);
         // The correction is applied as a rotation left-multiplied onto orientation, and then
         // folded into the covariance by integrate.
         Quaternion.axisAngleToMatrix(this.corrected, this.spin);
         Matrix3 spinMatrix = this.spin;
         Matrix3 orientationMatrix = this.orientation;
         Matrix3.multiply(spinMatrix, orientationMatrix, orientationMatrix);
         this.integrate();
      } else {
         // First measurement: orientation is seeded from gravity and the measurement, with no
         // correction step.
         this.smoother.filter(this.gravity, this.angularVector, this.orientation);
         this.initialized = true;
      }
   }

   public final boolean isReady() {
      return this.initialized;
   }

   /**
    * Projects orientation seconds ahead from the last rate, using the same sign convention as
    * update; the result is the shared matrixBuffer.
    */
   public final synchronized double[] getTransform(double seconds) {
      this.rewindAxis.set(this.lastRate);
      this.rewindAxis.scale(-seconds);
      Quaternion.axisAngleToMatrix(this.rewindAxis, this.invRotation);
      Matrix3.multiply(this.invRotation, this.orientation, this.transformTmp);
      return this.toMatrixArray(this.transformTmp);
   }
}
